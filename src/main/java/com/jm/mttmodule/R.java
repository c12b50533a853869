package com.jm.mttmodule;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class array {
        private array() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {
        private bool() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id_2 {
        private id_2() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class interpolator {
        private interpolator() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class mipmap {
        private mipmap() {
        }
    }

    public static final class plurals {
        private plurals() {
        }
    }

    public static final class raw {
        private raw() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AbsInput;
        public static final int[] ActionBar;
        public static final int[] ActionBarLayout;
        public static final int[] ActionMenuItemView;
        public static final int[] ActionMenuView;
        public static final int[] ActionMode;
        public static final int[] ActivityChooserView;
        public static final int[] ActivityNavigator;
        public static final int[] AlertDialog;
        public static final int[] AnimatedStateListDrawableCompat;
        public static final int[] AnimatedStateListDrawableItem;
        public static final int[] AnimatedStateListDrawableTransition;
        public static final int[] AppBarLayout;
        public static final int[] AppBarLayoutStates;
        public static final int[] AppBarLayout_Layout;
        public static final int[] AppCompatEmojiHelper;
        public static final int[] AppCompatImageView;
        public static final int[] AppCompatSeekBar;
        public static final int[] AppCompatTextHelper;
        public static final int[] AppCompatTextView;
        public static final int[] AppCompatTheme;
        public static final int[] AutoBreakLayout;
        public static final int[] Badge;
        public static final int[] Banner;
        public static final int[] BannerView;
        public static final int[] BasePasteView;
        public static final int[] BaseProgressIndicator;
        public static final int[] BottomAppBar;
        public static final int[] BottomNavigationView;
        public static final int[] BottomSheetBehavior_Layout;
        public static final int[] BubbleLayout;
        public static final int[] ButtonBarLayout;
        public static final int[] CStepView;
        public static final int[] CameraView;
        public static final int[] Capability;
        public static final int[] CardView;
        public static final int[] ChannelView;
        public static final int[] CheckedTextView;
        public static final int[] Chip;
        public static final int[] ChipGroup;
        public static final int[] CircularProgressIndicator;
        public static final int[] ClassicIndicator;
        public static final int[] ClassicsFooter;
        public static final int[] ClassicsHeader;
        public static final int[] ClockFaceView;
        public static final int[] ClockHandView;
        public static final int[] CollapsingToolbarLayout;
        public static final int[] CollapsingToolbarLayout_Layout;
        public static final int[] ColorButtom;
        public static final int[] ColorStateListItem;
        public static final int[] CompoundButton;
        public static final int[] Constraint;
        public static final int[] ConstraintLayout_Layout;
        public static final int[] ConstraintLayout_placeholder;
        public static final int[] ConstraintSet;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int[] CornerConstraintLayout;
        public static final int[] CornerLinearLayout;
        public static final int[] CustomAttribute;
        public static final int[] DrawerArrowToggle;
        public static final int[] ExTabLayout;
        public static final int[] ExtendedFloatingActionButton;
        public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
        public static final int[] FloatingActionButton;
        public static final int[] FloatingActionButton_Behavior_Layout;
        public static final int[] FlowLayout;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] ForegroundLinearLayout;
        public static final int[] Fragment;
        public static final int[] FragmentContainerView;
        public static final int[] GenericDraweeHierarchy;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        public static final int[] HeatMap;
        public static final int[] HighlightTextView;
        public static final int[] ImageFilterView;
        public static final int[] Insets;
        public static final int[] JDBottomDrawer;
        public static final int[] JDDrawableCheckBox;
        public static final int[] JDMACalendarPickerView;
        public static final int[] JDPlayerView;
        public static final int[] JDShadowSwitch;
        public static final int[] JDTextView;
        public static final int[] JLatexMathView;
        public static final int[] JMFollowView;
        public static final int[] JMMaskView;
        public static final int[] JMMaskView_Layout;
        public static final int[] JMProgressBar;
        public static final int[] JMScrollBar;
        public static final int[] JMVideoPlayer;
        public static final int[] JmIconTextButton;
        public static final int[] JmIndicator;
        public static final int[] JmShopNameAdapterTextView;
        public static final int[] JustifyTextView;
        public static final int[] KeyAttribute;
        public static final int[] KeyCycle;
        public static final int[] KeyFrame;
        public static final int[] KeyFramesAcceleration;
        public static final int[] KeyFramesVelocity;
        public static final int[] KeyPosition;
        public static final int[] KeyTimeCycle;
        public static final int[] KeyTrigger;
        public static final int[] LargeTouchableAreaView;
        public static final int[] Layout;
        public static final int[] LineBreakLayout;
        public static final int[] LinearLayoutCompat;
        public static final int[] LinearLayoutCompat_Layout;
        public static final int[] LinearProgressIndicator;
        public static final int[] ListPopupWindow;
        public static final int[] LockPatternView;
        public static final int[] LottieAnimationView;
        public static final int[] MarqueeViewStyle;
        public static final int[] MaskConstraintLayout;
        public static final int[] MaskRelativeLayout;
        public static final int[] MaterialAlertDialog;
        public static final int[] MaterialAlertDialogTheme;
        public static final int[] MaterialAutoCompleteTextView;
        public static final int[] MaterialButton;
        public static final int[] MaterialButtonToggleGroup;
        public static final int[] MaterialCalendar;
        public static final int[] MaterialCalendarItem;
        public static final int[] MaterialCardView;
        public static final int[] MaterialCheckBox;
        public static final int[] MaterialRadioButton;
        public static final int[] MaterialShape;
        public static final int[] MaterialTextAppearance;
        public static final int[] MaterialTextView;
        public static final int[] MaterialTimePicker;
        public static final int[] MaterialToolbar;
        public static final int[] MaxHeightRecyclerView;
        public static final int[] MaxHeightScrollView;
        public static final int[] MenuGroup;
        public static final int[] MenuItem;
        public static final int[] MenuView;
        public static final int[] MockView;
        public static final int[] Motion;
        public static final int[] MotionHelper;
        public static final int[] MotionLayout;
        public static final int[] MotionScene;
        public static final int[] MotionTelltales;
        public static final int[] MultiIndicator;
        public static final int[] MultiSelectView;
        public static final int[] MultiTagLayout;
        public static final int[] NavAction;
        public static final int[] NavArgument;
        public static final int[] NavDeepLink;
        public static final int[] NavGraphNavigator;
        public static final int[] NavHost;
        public static final int[] NavInclude;
        public static final int[] NavigationBarView;
        public static final int[] NavigationRailView;
        public static final int[] NavigationView;
        public static final int[] Navigator;
        public static final int[] NotificationBarView;
        public static final int[] NpsView;
        public static final int[] OnClick;
        public static final int[] OnSwipe;
        public static final int[] PageNumSwitchView;
        public static final int[] PagerSlidingTabStrip;
        public static final int[] PasswordInputView;
        public static final int[] PluginLabelView;
        public static final int[] PopupWindow;
        public static final int[] PopupWindowBackgroundState;
        public static final int[] ProgressCircle;
        public static final int[] PropertySet;
        public static final int[] PullToRefresh;
        public static final int[] QRCodeView;
        public static final int[] RadialViewGroup;
        public static final int[] RadiusCardView;
        public static final int[] RangeCutView;
        public static final int[] RangeSlider;
        public static final int[] RecordButton;
        public static final int[] RecycleListView;
        public static final int[] RecyclerView;
        public static final int[] RotateTextView;
        public static final int[] RoundProgressBar;
        public static final int[] RoundRectFrameLayout;
        public static final int[] ScannerFrameView;
        public static final int[] ScrimInsetsFrameLayout;
        public static final int[] ScrollingViewBehavior_Layout;
        public static final int[] SearchView;
        public static final int[] SecureFlexibleEditText;
        public static final int[] SecureSixInputLayout;
        public static final int[] SecureTotalKeyView;
        public static final int[] SecureTotalKeyboard;
        public static final int[] ShadowLayout;
        public static final int[] ShapeAppearance;
        public static final int[] ShapeableImageView;
        public static final int[] ShopRatingBar;
        public static final int[] SimpleDraweeView;
        public static final int[] SimpleRefreshLayout;
        public static final int[] SimpleRefreshLayout_Layout;
        public static final int[] Slider;
        public static final int[] SmartRefreshLayout;
        public static final int[] SmartRefreshLayout_Layout;
        public static final int[] Snackbar;
        public static final int[] SnackbarLayout;
        public static final int[] Spinner;
        public static final int[] State;
        public static final int[] StateListDrawable;
        public static final int[] StateListDrawableItem;
        public static final int[] StateSet;
        public static final int[] StepView;
        public static final int[] StrokeTextView;
        public static final int[] SubsamplingScaleImageView;
        public static final int[] SwipeRefreshLayout;
        public static final int[] SwitchCompat;
        public static final int[] SwitchMaterial;
        public static final int[] SwitchView;
        public static final int[] TabItem;
        public static final int[] TabLayout;
        public static final int[] TagFlowLayout;
        public static final int[] TextAppearance;
        public static final int[] TextInputEditText;
        public static final int[] TextInputLayout;
        public static final int[] ThemeCoordinatorLayout;
        public static final int[] ThemeEnforcement;
        public static final int[] ThemeImageView;
        public static final int[] ThemeRelativeLayout;
        public static final int[] Toolbar;
        public static final int[] Tooltip;
        public static final int[] Transform;
        public static final int[] Transition;
        public static final int[] TwoLevelHeader;
        public static final int[] UnButton;
        public static final int[] UnCheckBox;
        public static final int[] UnErrorPageView;
        public static final int[] UnNetImageView;
        public static final int[] Variant;
        public static final int[] VerifyClickButton;
        public static final int[] VideoPlayView;
        public static final int[] VideoRecord;
        public static final int[] View;
        public static final int[] ViewBackgroundHelper;
        public static final int[] ViewPager2;
        public static final int[] ViewPagerTab;
        public static final int[] ViewStubCompat;
        public static final int[] ViewfinderView;
        public static final int[] WorkFlowView;
        public static final int[] cp_title_bar;
        public static final int[] ijkandvrplayerTCPointSeekBar;
        public static final int[] jama_calendar_cell;
        public static final int[] jdpay_wheel_view;
        public static final int[] jmui_JmWebView;
        public static final int[] jmui_SequenceIconView;
        public static final int[] jmui_indicator;
        public static final int[] navigation_bar_style;
        public static final int[] draraToAutoFitColorTextView;
        public static final int[] vf_CircleProgressBar;
        public static final int[] wheelview;

        static {
            AbsInput = new int[]{2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969489, 2130969490, 2130969491, 2130969492};
            ActionBar = new int[]{2130968703, 2130968711, 2130968712, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130969022, 2130969059, 2130969060, 2130969099, 2130969285, 2130969292, 2130969332, 2130969333, 2130969337, 2130969362, 2130969413, 2130969638, 2130969805, 2130969913, 2130969932, 2130969933, 2130970351, 2130970355, 2130970520, 2130970532};
            ActionBarLayout = new int[]{16842931};
            ActionMenuItemView = new int[]{16843071};
            ActionMenuView = new int[0];
            ActionMode = new int[]{2130968703, 2130968711, 2130968930, 2130969285, 2130970355, 2130970532};
            ActivityChooserView = new int[]{2130969148, 2130969386};
            ActivityNavigator = new int[]{16842755, 2130968612, 2130969032, 2130969038, 2130970436};
            AlertDialog = new int[]{16842994, 2130968822, 2130968823, 2130969626, 2130969627, 2130969780, 2130970211, 2130970220};
            AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
            AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
            AppBarLayout = new int[]{16842964, 16843919, 16844096, 2130969099, 2130969149, 2130969602, 2130969603, 2130970333};
            AppBarLayoutStates = new int[]{2130970326, 2130970327, 2130970329, 2130970330};
            AppBarLayout_Layout = new int[]{2130969592, 2130969593};
            AppCompatEmojiHelper = new int[0];
            AppCompatImageView = new int[]{16843033, 2130970242, 2130970510, 2130970512};
            AppCompatSeekBar = new int[]{16843074, 2130970505, 2130970506, 2130970507};
            AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            AppCompatTextView = new int[]{16842804, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130969076, 2130969077, 2130969078, 2130969079, 2130969081, 2130969084, 2130969085, 2130969086, 2130969102, 2130969189, 2130969233, 2130969243, 2130969509, 2130969612, 2130970441, 2130970476};
            AppCompatTheme = new int[]{16842839, 16842926, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968650, 2130968660, 2130968661, 2130968662, 2130968663, 2130968690, 2130968780, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968824, 2130968825, 2130968863, 2130968872, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968955, 2130968956, 2130968962, 2130968989, 2130969053, 2130969054, 2130969055, 2130969064, 2130969066, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969332, 2130969353, 2130969622, 2130969623, 2130969624, 2130969625, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969840, 2130969841, 2130969842, 2130969912, 2130969914, 2130970028, 2130970031, 2130970032, 2130970033, 2130970133, 2130970151, 2130970160, 2130970161, 2130970231, 2130970232, 2130970378, 2130970452, 2130970454, 2130970455, 2130970456, 2130970458, 2130970459, 2130970460, 2130970461, 2130970465, 2130970470, 2130970534, 2130970535, 2130970536, 2130970537, 2130970650, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665, 2130970666, 2130970667, 2130970668, 2130970669, 2130970672};
            AutoBreakLayout = new int[]{2130969597, 2130969702, 2130970097};
            Badge = new int[]{2130968704, 2130968715, 2130968717, 2130969334, 2130969695, 2130969814, 2130970625};
            Banner = new int[]{2130968718, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737};
            BannerView = new int[]{2130968719, 2130968735, 2130968738, 2130968739, 2130968740, 2130968741};
            BasePasteView = new int[]{2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807};
            BaseProgressIndicator = new int[]{16843065, 2130969290, 2130969370, 2130969737, 2130970199, 2130970202, 2130970546, 2130970549, 2130970551};
            BottomAppBar = new int[]{2130968713, 2130969099, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969293, 2130969832, 2130969834, 2130969835};
            BottomNavigationView = new int[]{2130969408};
            BottomSheetBehavior_Layout = new int[]{16843039, 16843840, 2130968713, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774, 2130969271, 2130969832, 2130969834, 2130969835, 2130969838, 2130970193, 2130970196};
            BubbleLayout = new int[]{2130968811, 2130968812, 2130968813, 2130969640, 2130969641, 2130969642, 2130969643, 2130970169, 2130970184, 2130970191, 2130970192};
            ButtonBarLayout = new int[]{2130968670};
            CStepView = new int[]{2130969074, 2130969111, 2130969607, 2130969608, 2130969610, 2130969611, 2130969613, 2130969617, 2130969698, 2130969703, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248, 2130970323, 2130970339, 2130970340, 2130970466, 2130970467, 2130970468, 2130970469, 2130970477, 2130970478};
            CameraView = new int[]{16843038, 2130968687, 2130968691, 2130968828, 2130968829, 2130968918, 2130969195, 2130970067, 2130970691};
            Capability = new int[]{2130970026, 2130970198};
            CardView = new int[]{16843071, 16843072, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968980, 2130968981, 2130968983, 2130968984, 2130968986};
            ChannelView = new int[]{2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969824, 2130969825, 2130969826, 2130969827, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130970346, 2130970347, 2130970348, 2130970349, 2130970514, 2130970515, 2130970516, 2130970517, 2130970518, 2130970519};
            CheckedTextView = new int[]{16843016, 2130968860, 2130968861, 2130968862};
            Chip = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968866, 2130968867, 2130968870, 2130968871, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968890, 2130968891, 2130968892, 2130968894, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969114, 2130969291, 2130969338, 2130969342, 2130970066, 2130970193, 2130970196, 2130970208, 2130970472, 2130970481};
            ChipGroup = new int[]{2130968865, 2130968886, 2130968887, 2130968888, 2130970165, 2130970221, 2130970222};
            CircularProgressIndicator = new int[]{2130969371, 2130969375, 2130969379};
            ClassicIndicator = new int[]{2130968910, 2130968911, 2130968912, 2130968913, 2130968914};
            ClassicsFooter = new int[]{2130970250, 2130970252, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970283, 2130970299, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970312};
            ClassicsHeader = new int[]{2130970250, 2130970252, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970270, 2130970283, 2130970299, 2130970303, 2130970304, 2130970305, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314};
            ClockFaceView = new int[]{2130968919, 2130968922};
            ClockHandView = new int[]{2130968920, 2130969686, 2130970166};
            CollapsingToolbarLayout = new int[]{2130968935, 2130968936, 2130968987, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969160, 2130969245, 2130969703, 2130970128, 2130970130, 2130970334, 2130970520, 2130970522, 2130970523, 2130970533};
            CollapsingToolbarLayout_Layout = new int[]{2130969521, 2130969522};
            ColorButtom = new int[]{2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752};
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968671, 2130969502};
            CompoundButton = new int[]{16843015, 2130968820, 2130968826, 2130968827};
            Constraint = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968675, 2130968760, 2130968761, 2130968762, 2130968842, 2130968969, 2130968970, 2130969073, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969774, 2130969775, 2130969849, 2130969886, 2130970555, 2130970557, 2130970651};
            ConstraintLayout_Layout = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968760, 2130968761, 2130968762, 2130968842, 2130968966, 2130968969, 2130968970, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969512, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969587};
            ConstraintLayout_placeholder = new int[]{2130968972, 2130969894};
            ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968675, 2130968760, 2130968761, 2130968762, 2130968842, 2130968969, 2130968970, 2130969051, 2130969073, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969774, 2130969775, 2130969849, 2130969886, 2130970555, 2130970557};
            CoordinatorLayout = new int[]{2130969501, 2130970331};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969518, 2130969519, 2130969520, 2130969568, 2130969581, 2130969582};
            CornerConstraintLayout = new int[]{2130969436, 2130969437, 2130969438, 2130969439, 2130969440};
            CornerLinearLayout = new int[]{2130969436, 2130969437, 2130969438, 2130969439, 2130969440};
            CustomAttribute = new int[]{2130968689, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024};
            DrawerArrowToggle = new int[]{2130968683, 2130968685, 2130968756, 2130968938, 2130969080, 2130969270, 2130970230, 2130970491};
            ExTabLayout = new int[]{2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145};
            ExtendedFloatingActionButton = new int[]{2130968934, 2130969099, 2130969158, 2130969291, 2130970208, 2130970213};
            ExtendedFloatingActionButton_Behavior_Layout = new int[]{2130968764, 2130968765};
            FloatingActionButton = new int[]{16842766, 2130968713, 2130968714, 2130968777, 2130969099, 2130969114, 2130969168, 2130969169, 2130969291, 2130969336, 2130969700, 2130969923, 2130970066, 2130970193, 2130970196, 2130970208, 2130970615};
            FloatingActionButton_Behavior_Layout = new int[]{2130968764};
            FlowLayout = new int[]{2130969224, 2130969226, 2130969422, 2130969615};
            FontFamily = new int[]{2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969232, 2130969242, 2130969243, 2130969244, 2130970578};
            ForegroundLinearLayout = new int[]{16843017, 16843264, 2130969246};
            Fragment = new int[]{16842755, 16842960, 16842961};
            FragmentContainerView = new int[]{16842755, 16842961};
            GenericDraweeHierarchy = new int[]{2130968653, 2130968705, 2130969170, 2130969171, 2130969172, 2130969830, 2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931, 2130970057, 2130970058, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084, 2130970085, 2130970086, 2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970649};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            HeatMap = new int[]{2130968775, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969696, 2130969697, 2130969705, 2130969739, 2130969822, 2130970029, 2130970559};
            HighlightTextView = new int[]{2130968838, 2130969294, 2130969499};
            ImageFilterView = new int[]{2130968673, 2130968808, 2130968988, 2130969013, 2130969829, 2130970068, 2130970078, 2130970099, 2130970653};
            Insets = new int[]{2130969832, 2130969834, 2130969835, 2130969838};
            JDBottomDrawer = new int[]{2130968668, 2130969147, 2130969403, 2130969704, 2130969738, 2130970324};
            JDDrawableCheckBox = new int[]{2130968873};
            JDMACalendarPickerView = new int[]{16842964, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569, 2130970577};
            JDPlayerView = new int[]{2130969902};
            JDShadowSwitch = new int[]{2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970379, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396};
            JDTextView = new int[]{2130968694, 2130969098, 2130969234, 2130970360, 2130970361, 2130970362, 2130970617};
            JLatexMathView = new int[]{2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
            JMFollowView = new int[]{2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462};
            JMMaskView = new int[]{2130970684, 2130970685, 2130970686, 2130970688, 2130970689, 2130970690};
            JMMaskView_Layout = new int[]{2130970687};
            JMProgressBar = new int[]{2130969843, 2130969928, 2130969934};
            JMScrollBar = new int[]{2130968759, 2130968874};
            JMVideoPlayer = new int[]{2130969103, 2130969644, 2130969901, 2130970127};
            JmIconTextButton = new int[]{2130969337, 2130969341, 2130970464, 2130970471, 2130970478, 2130970511};
            JmIndicator = new int[]{2130968692, 2130969413, 2130970247, 2130970249};
            JmShopNameAdapterTextView = new int[]{2130969463, 2130969467};
            JustifyTextView = new int[]{2130968666, 2130968849, 2130969619};
            KeyAttribute = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969015, 2130969255, 2130969774, 2130969776, 2130970555, 2130970557};
            KeyCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969015, 2130969255, 2130969774, 2130969776, 2130970555, 2130970557, 2130970655, 2130970656, 2130970657, 2130970658};
            KeyFrame = new int[0];
            KeyFramesAcceleration = new int[0];
            KeyFramesVelocity = new int[0];
            KeyPosition = new int[]{2130969015, 2130969073, 2130969255, 2130969498, 2130969776, 2130969849, 2130969853, 2130969854, 2130969855, 2130969856, 2130970223, 2130970555};
            KeyTimeCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969015, 2130969255, 2130969774, 2130969776, 2130970555, 2130970557, 2130970654, 2130970655, 2130970656, 2130970657};
            KeyTrigger = new int[]{2130969255, 2130969776, 2130969777, 2130969778, 2130969816, 2130969818, 2130969819, 2130970562, 2130970563, 2130970564};
            LargeTouchableAreaView = new int[]{2130968655, 2130968656, 2130968657, 2130968658, 2130968659};
            Layout = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968760, 2130968761, 2130968762, 2130968842, 2130968969, 2130968970, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969699, 2130969707, 2130969736, 2130969743};
            LineBreakLayout = new int[]{2130969597, 2130969702, 2130970097};
            LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969060, 2130969065, 2130969729, 2130970206};
            LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
            LinearProgressIndicator = new int[]{2130969361, 2130969372};
            ListPopupWindow = new int[]{16843436, 16843437};
            LockPatternView = new int[]{2130968682, 2130968684, 2130968686, 2130968809, 2130968810, 2130968898, 2130968899, 2130968902, 2130969605, 2130969616};
            LottieAnimationView = new int[]{2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661};
            MarqueeViewStyle = new int[]{2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787};
            MaskConstraintLayout = new int[]{2130969257, 2130969258};
            MaskRelativeLayout = new int[]{2130969257, 2130969258};
            MaterialAlertDialog = new int[]{2130968706, 2130968707, 2130968708, 2130968709};
            MaterialAlertDialogTheme = new int[]{2130969663, 2130969664, 2130969665, 2130969666, 2130969667};
            MaterialAutoCompleteTextView = new int[]{16843296};
            MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968713, 2130968714, 2130968998, 2130969099, 2130969337, 2130969339, 2130969340, 2130969341, 2130969343, 2130969344, 2130970066, 2130970193, 2130970196, 2130970342, 2130970343};
            MaterialButtonToggleGroup = new int[]{2130968864, 2130970165, 2130970222};
            MaterialCalendar = new int[]{16843277, 2130969039, 2130969040, 2130969041, 2130969042, 2130969811, 2130970030, 2130970673, 2130970674, 2130970675};
            MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, 2130969406, 2130969415, 2130969416, 2130969423, 2130969424, 2130969428};
            MaterialCardView = new int[]{16843237, 2130968833, 2130968866, 2130968868, 2130968869, 2130968870, 2130970066, 2130970193, 2130970196, 2130970328, 2130970342, 2130970343};
            MaterialCheckBox = new int[]{2130968826, 2130970618};
            MaterialRadioButton = new int[]{2130968826, 2130970618};
            MaterialShape = new int[]{2130970193, 2130970196};
            MaterialTextAppearance = new int[]{16843958, 16844159, 2130969612};
            MaterialTextView = new int[]{16842804, 16844159, 2130969612};
            MaterialTimePicker = new int[]{2130968921, 2130969500};
            MaterialToolbar = new int[]{2130969804, 2130970352, 2130970521};
            MaxHeightRecyclerView = new int[]{2130970098};
            MaxHeightScrollView = new int[]{2130969699};
            MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968626, 2130968646, 2130968648, 2130968672, 2130968973, 2130969343, 2130969344, 2130969815, 2130970200, 2130970539};
            MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969920, 2130970345};
            MockView = new int[]{2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
            Motion = new int[]{2130968675, 2130969073, 2130969773, 2130969775, 2130969849, 2130970555};
            MotionHelper = new int[]{2130969817, 2130969820};
            MotionLayout = new int[]{2130968679, 2130969014, 2130969512, 2130969759, 2130969774, 2130970209};
            MotionScene = new int[]{2130969043, 2130969513};
            MotionTelltales = new int[]{2130970437, 2130970438, 2130970439};
            MultiIndicator = new int[]{2130969381, 2130969382, 2130969383, 2130969384, 2130969385};
            MultiSelectView = new int[]{2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159};
            MultiTagLayout = new int[]{2130970427, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433, 2130970434};
            NavAction = new int[]{16842960, 2130969052, 2130969115, 2130969146, 2130969510, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130970056};
            NavArgument = new int[]{16842755, 16843245, 2130968681, 2130969813};
            NavDeepLink = new int[]{16844014, 2130968612, 2130969734, 2130970614};
            NavGraphNavigator = new int[]{2130970317};
            NavHost = new int[]{2130969790};
            NavInclude = new int[]{2130969279};
            NavigationBarView = new int[]{2130968713, 2130969099, 2130969405, 2130969410, 2130969411, 2130969414, 2130969426, 2130969427, 2130969428, 2130969505, 2130969730};
            NavigationRailView = new int[]{2130969284, 2130969731};
            NavigationView = new int[]{16842964, 16842973, 16843039, 2130969099, 2130969284, 2130969405, 2130969407, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969425, 2130969428, 2130969730, 2130970193, 2130970196};
            Navigator = new int[]{16842753, 16842960, 2130970094};
            NotificationBarView = new int[]{2130970601, 2130970611, 2130970612, 2130970613};
            NpsView = new int[]{2130970620};
            OnClick = new int[]{2130968916, 2130970435};
            OnSwipe = new int[]{2130969069, 2130969070, 2130969071, 2130969604, 2130969692, 2130969706, 2130969779, 2130969809, 2130969821, 2130970542, 2130970543, 2130970544};
            PageNumSwitchView = new int[]{2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969903, 2130969904, 2130969905, 2130969915};
            PagerSlidingTabStrip = new int[]{2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130970162, 2130970163, 2130970164};
            PasswordInputView = new int[]{2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867};
            PluginLabelView = new int[]{2130969506, 2130969507, 2130969508, 2130969887};
            PopupWindow = new int[]{16843126, 16843465, 2130969828};
            PopupWindowBackgroundState = new int[]{2130970325};
            ProgressCircle = new int[]{2130968895, 2130968896, 2130968900, 2130969387, 2130969388, 2130969389, 2130969390, 2130969852};
            PropertySet = new int[]{16842972, 16843551, 2130969557, 2130969774, 2130970651};
            PullToRefresh = new int[]{2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989};
            QRCodeView = new int[]{2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023};
            RadialViewGroup = new int[]{2130969686};
            RadiusCardView = new int[]{2130968782, 2130968784, 2130970540, 2130970541};
            RangeCutView = new int[]{2130969599, 2130969600, 2130969606, 2130969612, 2130969662, 2130970061, 2130970062, 2130970500, 2130970504};
            RangeSlider = new int[]{2130969740, 2130970621};
            RecordButton = new int[]{2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043};
            RecycleListView = new int[]{2130969831, 2130969837};
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969514, 2130970059, 2130970229, 2130970315};
            RotateTextView = new int[]{2130969048};
            RoundProgressBar = new int[]{2130968903, 2130969358, 2130969359, 2130969360, 2130969691, 2130969928, 2130970074, 2130970079, 2130970088, 2130970344, 2130970464, 2130970475, 2130970478};
            RoundRectFrameLayout = new int[]{2130970080, 2130970081, 2130970082, 2130970083};
            ScannerFrameView = new int[]{2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969259, 2130969260, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107};
            ScrimInsetsFrameLayout = new int[]{2130969391};
            ScrollingViewBehavior_Layout = new int[]{2130968771};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968923, 2130968965, 2130969045, 2130969274, 2130969345, 2130969511, 2130970024, 2130970025, 2130970131, 2130970132, 2130970350, 2130970359, 2130970652};
            SecureFlexibleEditText = new int[]{2130970140};
            SecureSixInputLayout = new int[]{2130970146};
            SecureTotalKeyView = new int[]{2130970141, 2130970147};
            SecureTotalKeyboard = new int[]{2130970136, 2130970137, 2130970138, 2130970139, 2130970142, 2130970143, 2130970144, 2130970145, 2130970148, 2130970149, 2130970150};
            ShadowLayout = new int[]{2130968917, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969469, 2130969470, 2130969471, 2130969472, 2130969476, 2130969477, 2130969478, 2130969480, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130970167, 2130970168, 2130970169, 2130970170, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190};
            ShapeAppearance = new int[]{2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003};
            ShapeableImageView = new int[]{2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130970193, 2130970196, 2130970342, 2130970343};
            ShopRatingBar = new int[]{2130969404, 2130970440};
            SimpleDraweeView = new int[]{2130968652, 2130968653, 2130968654, 2130968705, 2130969170, 2130969171, 2130969172, 2130969830, 2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931, 2130970057, 2130970058, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084, 2130970085, 2130970086, 2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970649};
            SimpleRefreshLayout = new int[]{2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609};
            SimpleRefreshLayout_Layout = new int[]{2130969515, 2130969516};
            Slider = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969280, 2130969281, 2130969503, 2130969504, 2130970492, 2130970493, 2130970494, 2130970495, 2130970496, 2130970501, 2130970502, 2130970503, 2130970508, 2130970546, 2130970547, 2130970548, 2130970550};
            SmartRefreshLayout = new int[]{16842986, 16842987, 2130970250, 2130970253, 2130970254, 2130970255, 2130970262, 2130970263, 2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970278, 2130970279, 2130970280, 2130970281, 2130970284, 2130970285, 2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970299, 2130970300};
            SmartRefreshLayout_Layout = new int[]{2130969594, 2130969595};
            Snackbar = new int[]{2130970226, 2130970227, 2130970228};
            SnackbarLayout = new int[]{16843039, 2130968647, 2130968677, 2130968710, 2130968713, 2130968714, 2130969099, 2130969693};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130969913};
            State = new int[]{16842960, 2130968971};
            StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            StateListDrawableItem = new int[]{16843161};
            StateSet = new int[]{2130969046};
            StepView = new int[]{2130969111, 2130969607, 2130969608, 2130969610, 2130969611, 2130969617, 2130969698, 2130969703, 2130970243, 2130970244, 2130970246, 2130970247, 2130970323, 2130970339, 2130970466, 2130970467, 2130970468, 2130970469, 2130970477, 2130970478};
            StrokeTextView = new int[]{2130970343, 2130970483};
            SubsamplingScaleImageView = new int[]{2130968688, 2130969839, 2130970027, 2130970241, 2130970509, 2130970692};
            SwipeRefreshLayout = new int[]{2130970363};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130970210, 2130970240, 2130970370, 2130970371, 2130970380, 2130970497, 2130970498, 2130970499, 2130970545, 2130970552, 2130970553};
            SwitchMaterial = new int[]{2130970618};
            SwitchView = new int[]{2130969282, 2130969402, 2130969925, 2130969926, 2130970600};
            TabItem = new int[]{16842754, 16842994, 16843087};
            TabLayout = new int[]{2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969380, 2130970398, 2130970399, 2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414, 2130970415, 2130970416, 2130970417, 2130970418, 2130970419, 2130970420, 2130970422, 2130970423, 2130970424, 2130970425};
            TagFlowLayout = new int[]{2130969709, 2130970428};
            TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969233, 2130969243, 2130970441, 2130970476};
            TextInputEditText = new int[]{2130970473};
            TextInputLayout = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969150, 2130969286, 2130969287, 2130969288, 2130969289, 2130969295, 2130969296, 2130969297, 2130969298, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969891, 2130969892, 2130969893, 2130969917, 2130969918, 2130969919, 2130970193, 2130970196, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970356, 2130970357, 2130970358};
            ThemeCoordinatorLayout = new int[]{16842981, 16842997, 2130969637, 2130970489, 2130970490};
            ThemeEnforcement = new int[]{16842804, 2130969112, 2130969113};
            ThemeImageView = new int[]{16842997, 2130969637, 2130970100, 2130970489, 2130970490};
            ThemeRelativeLayout = new int[]{16842997, 2130969637, 2130970489, 2130970490};
            Toolbar = new int[]{16842927, 16843072, 2130968821, 2130968932, 2130968933, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130969638, 2130969639, 2130969694, 2130969730, 2130969801, 2130969803, 2130969913, 2130970351, 2130970353, 2130970354, 2130970520, 2130970524, 2130970525, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530, 2130970531};
            Tooltip = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968713};
            Transform = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
            Transition = new int[]{16842960, 2130968701, 2130968967, 2130968968, 2130969091, 2130969513, 2130969771, 2130969849, 2130970316, 2130970554, 2130970556};
            TwoLevelHeader = new int[]{2130970251, 2130970277, 2130970279, 2130970282, 2130970286, 2130970287, 2130970298, 2130970301};
            UnButton = new int[]{2130970579, 2130970580, 2130970581, 2130970582, 2130970583, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588};
            UnCheckBox = new int[]{2130970589, 2130970590, 2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597, 2130970598, 2130970599};
            UnErrorPageView = new int[]{2130970602, 2130970603, 2130970604, 2130970605, 2130970606, 2130970607, 2130970608, 2130970609, 2130970610};
            UnNetImageView = new int[]{2130969788};
            Variant = new int[]{2130968971, 2130970052, 2130970053, 2130970054, 2130970055};
            VerifyClickButton = new int[]{2130970622, 2130970623, 2130970624};
            VideoPlayView = new int[]{2130970619};
            VideoRecord = new int[]{2130969012, 2130969392};
            View = new int[]{16842752, 16842970, 2130969833, 2130969836, 2130970486};
            ViewBackgroundHelper = new int[]{16842964, 2130968713, 2130968714};
            ViewPager2 = new int[]{16842948};
            ViewPagerTab = new int[]{2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
            ViewfinderView = new int[]{2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126};
            WorkFlowView = new int[]{2130968945, 2130968948, 2130969111, 2130969606, 2130969609, 2130969617, 2130969698, 2130969703, 2130970323, 2130970336, 2130970337, 2130970338, 2130970339, 2130970464, 2130970467, 2130970477, 2130970478};
            cp_title_bar = new int[]{2130969190};
            ijkandvrplayerTCPointSeekBar = new int[]{2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352};
            jama_calendar_cell = new int[]{2130970570, 2130970571, 2130970572, 2130970573, 2130970574, 2130970575, 2130970576};
            jdpay_wheel_view = new int[]{2130969435};
            jmui_JmWebView = new int[]{2130969479};
            jmui_SequenceIconView = new int[]{2130969473, 2130969474};
            jmui_indicator = new int[]{2130969475, 2130969481, 2130969488};
            navigation_bar_style = new int[]{2130969283, 2130969356, 2130969357, 2130969464, 2130969465, 2130969466, 2130969468, 2130970332, 2130970479, 2130970480, 2130970511, 2130970513};
            draraToAutoFitColorTextView = new int[]{2130969741, 2130969916, 2130970224};
            vf_CircleProgressBar = new int[]{2130970626, 2130970627, 2130970631, 2130970632, 2130970633, 2130970634, 2130970635, 2130970636, 2130970637, 2130970638, 2130970639, 2130970640, 2130970641, 2130970642, 2130970643, 2130970644, 2130970645, 2130970646, 2130970647, 2130970648};
            wheelview = new int[]{2130968840, 2130968841, 2130970482, 2130970484, 2130970485};
        }

        private styleable() {
        }
    }

    public static final class xml {
        private xml() {
        }
    }
}
