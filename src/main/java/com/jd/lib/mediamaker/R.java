package com.jd.lib.mediamaker;

@SuppressWarnings("all")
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

    public static final class id {
        private id() {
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

    public static final class plurals {
        private plurals() {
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
        public static final int[] ActionBar;
        public static final int[] ActionBarLayout;
        public static final int[] ActionMenuItemView;
        public static final int[] ActionMenuView;
        public static final int[] ActionMode;
        public static final int[] ActivityChooserView;
        public static final int[] AlertDialog;
        public static final int[] AnimatedStateListDrawableCompat;
        public static final int[] AnimatedStateListDrawableItem;
        public static final int[] AnimatedStateListDrawableTransition;
        public static final int[] AppBarLayout;
        public static final int[] AppBarLayoutStates;
        public static final int[] AppBarLayout_Layout;
        public static final int[] AppCompatImageView;
        public static final int[] AppCompatSeekBar;
        public static final int[] AppCompatTextHelper;
        public static final int[] AppCompatTextView;
        public static final int[] AppCompatTheme;
        public static final int[] Badge;
        public static final int[] BasePasteView;
        public static final int[] BottomAppBar;
        public static final int[] BottomNavigationView;
        public static final int[] BottomSheetBehavior_Layout;
        public static final int[] ButtonBarLayout;
        public static final int[] CardView;
        public static final int[] Chip;
        public static final int[] ChipGroup;
        public static final int[] CollapsingToolbarLayout;
        public static final int[] CollapsingToolbarLayout_Layout;
        public static final int[] ColorButtom;
        public static final int[] ColorStateListItem;
        public static final int[] CompoundButton;
        public static final int[] ConstraintLayout_Layout;
        public static final int[] ConstraintLayout_placeholder;
        public static final int[] ConstraintSet;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int[] DrawerArrowToggle;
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
        public static final int[] LinearLayoutCompat;
        public static final int[] LinearLayoutCompat_Layout;
        public static final int[] ListPopupWindow;
        public static final int[] MaterialAlertDialog;
        public static final int[] MaterialAlertDialogTheme;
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
        public static final int[] MenuGroup;
        public static final int[] MenuItem;
        public static final int[] MenuView;
        public static final int[] NavigationView;
        public static final int[] PopupWindow;
        public static final int[] PopupWindowBackgroundState;
        public static final int[] ProgressCircle;
        public static final int[] RangeCutView;
        public static final int[] RecordButton;
        public static final int[] RecycleListView;
        public static final int[] RecyclerView;
        public static final int[] ScrimInsetsFrameLayout;
        public static final int[] ScrollingViewBehavior_Layout;
        public static final int[] SearchView;
        public static final int[] ShapeAppearance;
        public static final int[] SimpleDraweeView;
        public static final int[] Snackbar;
        public static final int[] SnackbarLayout;
        public static final int[] Spinner;
        public static final int[] StateListDrawable;
        public static final int[] StateListDrawableItem;
        public static final int[] SwitchCompat;
        public static final int[] SwitchMaterial;
        public static final int[] TabItem;
        public static final int[] TabLayout;
        public static final int[] TextAppearance;
        public static final int[] TextInputLayout;
        public static final int[] ThemeEnforcement;
        public static final int[] Toolbar;
        public static final int[] VideoRecord;
        public static final int[] View;
        public static final int[] ViewBackgroundHelper;
        public static final int[] ViewPager2;
        public static final int[] ViewPagerTab;
        public static final int[] ViewStubCompat;

        static {
            ActionBar = new int[]{2130968703, 2130968711, 2130968712, 2130968974, 2130968975, 2130968976, 2130968977,
                    2130968978, 2130968979, 2130969022, 2130969059, 2130969060, 2130969099, 2130969285, 2130969292,
                    2130969332, 2130969333, 2130969337, 2130969362, 2130969413, 2130969638, 2130969805, 2130969913,
                    2130969932, 2130969933, 2130970351, 2130970355, 2130970520, 2130970532};
            ActionBarLayout = new int[]{16842931};
            ActionMenuItemView = new int[]{16843071};
            ActionMenuView = new int[]{};
            ActionMode = new int[]{2130968703, 2130968711, 2130968930, 2130969285, 2130970355, 2130970532};
            ActivityChooserView = new int[]{2130969148, 2130969386};
            AlertDialog = new int[]{16842994, 2130968822, 2130968823, 2130969626, 2130969627, 2130969780, 2130970211,
                    2130970220};
            AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
            AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
            AppBarLayout = new int[]{16842964, 16843919, 16844096, 2130969099, 2130969149, 2130969602, 2130969603,
                    2130970333};
            AppBarLayoutStates = new int[]{2130970326, 2130970327, 2130970329, 2130970330};
            AppBarLayout_Layout = new int[]{2130969592, 2130969593};
            AppCompatImageView = new int[]{16843033, 2130970242, 2130970510, 2130970512};
            AppCompatSeekBar = new int[]{16843074, 2130970505, 2130970506, 2130970507};
            AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            AppCompatTextView = new int[]{16842804, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699,
                    2130969076, 2130969077, 2130969078, 2130969079, 2130969081, 2130969084, 2130969085, 2130969086,
                    2130969102, 2130969189, 2130969233, 2130969243, 2130969509, 2130969612, 2130970441, 2130970476};
            AppCompatTheme = new int[]{16842839, 16842926, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617,
                    2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625,
                    2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634,
                    2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642,
                    2130968643, 2130968644, 2130968645, 2130968650, 2130968660, 2130968661, 2130968662, 2130968663,
                    2130968690, 2130968780, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968824,
                    2130968825, 2130968863, 2130968872, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
                    2130968944, 2130968945, 2130968955, 2130968956, 2130968962, 2130968989, 2130969053, 2130969054,
                    2130969055, 2130969064, 2130969066, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094,
                    2130969332, 2130969353, 2130969622, 2130969623, 2130969624, 2130969625, 2130969628, 2130969629,
                    2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969840,
                    2130969841, 2130969842, 2130969912, 2130969914, 2130970028, 2130970031, 2130970032, 2130970033,
                    2130970133, 2130970151, 2130970160, 2130970161, 2130970231, 2130970232, 2130970378, 2130970452,
                    2130970454, 2130970455, 2130970456, 2130970458, 2130970459, 2130970460, 2130970461, 2130970465,
                    2130970470, 2130970534, 2130970535, 2130970536, 2130970537, 2130970650, 2130970661, 2130970662,
                    2130970663, 2130970664, 2130970665, 2130970666, 2130970667, 2130970668, 2130970669, 2130970672};
            Badge = new int[]{2130968704, 2130968715, 2130968717, 2130969334, 2130969695, 2130969814, 2130970625};
            BasePasteView = new int[]{2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803,
                    2130968804, 2130968805, 2130968806, 2130968807};
            BottomAppBar = new int[]{2130968713, 2130969099, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
                    2130969293, 2130969832, 2130969834, 2130969835};
            BottomNavigationView = new int[]{2130969408};
            BottomSheetBehavior_Layout = new int[]{16843039, 16843840, 2130968713, 2130968766, 2130968767, 2130968768,
                    2130968769, 2130968770, 2130968772, 2130968773, 2130968774, 2130969271, 2130969832, 2130969834,
                    2130969835, 2130969838, 2130970193, 2130970196};
            ButtonBarLayout = new int[]{2130968670};
            CardView = new int[]{16843071, 16843072, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835,
                    2130968836, 2130968980, 2130968981, 2130968983, 2130968984, 2130968986};
            Chip = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968866,
                    2130968867, 2130968870, 2130968871, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880,
                    2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968890, 2130968891, 2130968892,
                    2130968894, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929,
                    2130969114, 2130969291, 2130969338, 2130969342, 2130970066, 2130970193, 2130970196, 2130970208,
                    2130970472, 2130970481};
            ChipGroup = new int[]{2130968865, 2130968886, 2130968887, 2130968888, 2130970165, 2130970221, 2130970222};
            CollapsingToolbarLayout = new int[]{2130968935, 2130968936, 2130968987, 2130969151, 2130969152, 2130969153,
                    2130969154, 2130969155, 2130969156, 2130969157, 2130969160, 2130969245, 2130969703, 2130970128,
                    2130970130, 2130970334, 2130970520, 2130970522, 2130970523, 2130970533};
            CollapsingToolbarLayout_Layout = new int[]{2130969521, 2130969522};
            ColorButtom = new int[]{2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
                    2130969751, 2130969752};
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968671, 2130969502};
            CompoundButton = new int[]{16843015, 2130968820, 2130968826, 2130968827};
            ConstraintLayout_Layout = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
                    16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968760, 2130968761,
                    2130968762, 2130968842, 2130968966, 2130968969, 2130968970, 2130969211, 2130969212, 2130969213,
                    2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
                    2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969512,
                    2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533,
                    2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541,
                    2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549,
                    2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557,
                    2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565,
                    2130969566, 2130969567, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969577,
                    2130969578, 2130969579, 2130969587};
            ConstraintLayout_placeholder = new int[]{2130968972, 2130969894};
            ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                    16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                    16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                    16843840, 2130968675, 2130968760, 2130968761, 2130968762, 2130968842, 2130968969, 2130968970,
                    2130969051, 2130969073, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                    2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969227,
                    2130969228, 2130969229, 2130969230, 2130969231, 2130969526, 2130969527, 2130969528, 2130969529,
                    2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537,
                    2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545,
                    2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
                    2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561,
                    2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570,
                    2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969774, 2130969775,
                    2130969849, 2130969886, 2130970555, 2130970557};
            CoordinatorLayout = new int[]{2130969501, 2130970331};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969518, 2130969519, 2130969520, 2130969568, 2130969581,
                    2130969582};
            DrawerArrowToggle = new int[]{2130968683, 2130968685, 2130968756, 2130968938, 2130969080, 2130969270,
                    2130970230, 2130970491};
            ExtendedFloatingActionButton = new int[]{2130968934, 2130969099, 2130969158, 2130969291, 2130970208,
                    2130970213};
            ExtendedFloatingActionButton_Behavior_Layout = new int[]{2130968764, 2130968765};
            FloatingActionButton = new int[]{16842766, 2130968713, 2130968714, 2130968777, 2130969099, 2130969114,
                    2130969168, 2130969169, 2130969291, 2130969336, 2130969700, 2130969923, 2130970066, 2130970193,
                    2130970196, 2130970208, 2130970615};
            FloatingActionButton_Behavior_Layout = new int[]{2130968764};
            FlowLayout = new int[]{2130969224, 2130969226, 2130969422, 2130969615};
            FontFamily = new int[]{2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969232, 2130969242,
                    2130969243, 2130969244, 2130970578};
            ForegroundLinearLayout = new int[]{16843017, 16843264, 2130969246};
            Fragment = new int[]{16842755, 16842960, 16842961};
            FragmentContainerView = new int[]{16842755, 16842961};
            GenericDraweeHierarchy = new int[]{2130968653, 2130968705, 2130969170, 2130969171, 2130969172, 2130969830,
                    2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931, 2130970057, 2130970058,
                    2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084, 2130970085, 2130970086,
                    2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970649};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969060, 2130969065,
                    2130969729, 2130970206};
            LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
            ListPopupWindow = new int[]{16843436, 16843437};
            MaterialAlertDialog = new int[]{2130968706, 2130968707, 2130968708, 2130968709};
            MaterialAlertDialogTheme = new int[]{2130969663, 2130969664, 2130969665, 2130969666, 2130969667};
            MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968713,
                    2130968714, 2130968998, 2130969099, 2130969337, 2130969339, 2130969340, 2130969341, 2130969343,
                    2130969344, 2130970066, 2130970193, 2130970196, 2130970342, 2130970343};
            MaterialButtonToggleGroup = new int[]{2130968864, 2130970165, 2130970222};
            MaterialCalendar = new int[]{16843277, 2130969039, 2130969040, 2130969041, 2130969042, 2130969811,
                    2130970030, 2130970673, 2130970674, 2130970675};
            MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, 2130969406, 2130969415, 2130969416,
                    2130969423, 2130969424, 2130969428};
            MaterialCardView = new int[]{16843237, 2130968833, 2130968866, 2130968868, 2130968869, 2130968870,
                    2130970066, 2130970193, 2130970196, 2130970328, 2130970342, 2130970343};
            MaterialCheckBox = new int[]{2130968826, 2130970618};
            MaterialRadioButton = new int[]{2130968826, 2130970618};
            MaterialShape = new int[]{2130970193, 2130970196};
            MaterialTextAppearance = new int[]{16843958, 16844159, 2130969612};
            MaterialTextView = new int[]{16842804, 16844159, 2130969612};
            MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                    16843234, 16843235, 16843236, 16843237, 16843375, 2130968626, 2130968646, 2130968648, 2130968672,
                    2130968973, 2130969343, 2130969344, 2130969815, 2130970200, 2130970539};
            MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969920,
                    2130970345};
            NavigationView = new int[]{16842964, 16842973, 16843039, 2130969099, 2130969284, 2130969405, 2130969407,
                    2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969417, 2130969418,
                    2130969419, 2130969420, 2130969421, 2130969425, 2130969428, 2130969730, 2130970193, 2130970196};
            PopupWindow = new int[]{16843126, 16843465, 2130969828};
            PopupWindowBackgroundState = new int[]{2130970325};
            ProgressCircle = new int[]{2130968895, 2130968896, 2130968900, 2130969387, 2130969388, 2130969389,
                    2130969390, 2130969852};
            RangeCutView = new int[]{2130969599, 2130969600, 2130969606, 2130969612, 2130969662, 2130970061, 2130970062,
                    2130970500, 2130970504};
            RecordButton = new int[]{2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040,
                    2130970041, 2130970042, 2130970043};
            RecycleListView = new int[]{2130969831, 2130969837};
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969173, 2130969174, 2130969175, 2130969176,
                    2130969177, 2130969514, 2130970059, 2130970229, 2130970315};
            ScrimInsetsFrameLayout = new int[]{2130969391};
            ScrollingViewBehavior_Layout = new int[]{2130968771};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968923, 2130968965, 2130969045,
                    2130969274, 2130969345, 2130969511, 2130970024, 2130970025, 2130970131, 2130970132, 2130970350,
                    2130970359, 2130970652};
            ShapeAppearance = new int[]{2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968999,
                    2130969000, 2130969001, 2130969002, 2130969003};
            SimpleDraweeView = new int[]{2130968652, 2130968653, 2130968654, 2130968705, 2130969170, 2130969171,
                    2130969172, 2130969830, 2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931,
                    2130970057, 2130970058, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084,
                    2130970085, 2130970086, 2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093,
                    2130970649};
            Snackbar = new int[]{2130970226, 2130970227, 2130970228};
            SnackbarLayout = new int[]{16843039, 2130968647, 2130968677, 2130968710, 2130968713, 2130968714, 2130969099,
                    2130969693};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130969913};
            StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            StateListDrawableItem = new int[]{16843161};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130970210, 2130970240, 2130970370, 2130970371,
                    2130970380, 2130970497, 2130970498, 2130970499, 2130970545, 2130970552, 2130970553};
            SwitchMaterial = new int[]{2130970618};
            TabItem = new int[]{16842754, 16842994, 16843087};
            TabLayout = new int[]{2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969380, 2130970398,
                    2130970399, 2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406,
                    2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414,
                    2130970415, 2130970416, 2130970417, 2130970418, 2130970419, 2130970420, 2130970422, 2130970423,
                    2130970424, 2130970425};
            TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                    16843107, 16843108, 16843692, 16844165, 2130969233, 2130969243, 2130970441, 2130970476};
            TextInputLayout = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968787, 2130968788,
                    2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796,
                    2130968797, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969105,
                    2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969116, 2130969117, 2130969118,
                    2130969119, 2130969120, 2130969121, 2130969122, 2130969150, 2130969286, 2130969287, 2130969288,
                    2130969289, 2130969295, 2130969296, 2130969297, 2130969298, 2130969844, 2130969845, 2130969846,
                    2130969847, 2130969848, 2130969891, 2130969892, 2130969893, 2130969917, 2130969918, 2130969919,
                    2130970193, 2130970196, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970356,
                    2130970357, 2130970358};
            ThemeEnforcement = new int[]{16842804, 2130969112, 2130969113};
            Toolbar = new int[]{16842927, 16843072, 2130968821, 2130968932, 2130968933, 2130968974, 2130968975,
                    2130968976, 2130968977, 2130968978, 2130968979, 2130969638, 2130969639, 2130969694, 2130969730,
                    2130969801, 2130969803, 2130969913, 2130970351, 2130970353, 2130970354, 2130970520, 2130970524,
                    2130970525, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530, 2130970531};
            VideoRecord = new int[]{2130969012, 2130969392};
            View = new int[]{16842752, 16842970, 2130969833, 2130969836, 2130970486};
            ViewBackgroundHelper = new int[]{16842964, 2130968713, 2130968714};
            ViewPager2 = new int[]{16842948};
            ViewPagerTab = new int[]{2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966,
                    2130969967, 2130969968};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        }

        private styleable() {
        }
    }

    public static final class xml {
        private xml() {
        }
    }
}
