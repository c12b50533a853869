package com.jd.sentry;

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
        public static final int[] AppCompatImageView;
        public static final int[] AppCompatSeekBar;
        public static final int[] AppCompatTextHelper;
        public static final int[] AppCompatTextView;
        public static final int[] AppCompatTheme;
        public static final int[] ButtonBarLayout;
        public static final int[] ColorStateListItem;
        public static final int[] CompoundButton;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int[] DrawerArrowToggle;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] Fragment;
        public static final int[] FragmentContainerView;
        public static final int[] GenericDraweeHierarchy;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        public static final int[] LinearLayoutCompat;
        public static final int[] LinearLayoutCompat_Layout;
        public static final int[] ListPopupWindow;
        public static final int[] MenuGroup;
        public static final int[] MenuItem;
        public static final int[] MenuView;
        public static final int[] PopupWindow;
        public static final int[] PopupWindowBackgroundState;
        public static final int[] RecycleListView;
        public static final int[] RecyclerView;
        public static final int[] SearchView;
        public static final int[] SimpleDraweeView;
        public static final int[] Spinner;
        public static final int[] StateListDrawable;
        public static final int[] StateListDrawableItem;
        public static final int[] SwitchCompat;
        public static final int[] TextAppearance;
        public static final int[] Toolbar;
        public static final int[] View;
        public static final int[] ViewBackgroundHelper;
        public static final int[] ViewStubCompat;

        private styleable() {
        }

        static {
            ActionBar = new int[]{2130968703, 2130968711, 2130968712, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130969022, 2130969059, 2130969060, 2130969099, 2130969285, 2130969292, 2130969332, 2130969333, 2130969337, 2130969362, 2130969413, 2130969638, 2130969805, 2130969913, 2130969932, 2130969933, 2130970351, 2130970355, 2130970520, 2130970532};
            ActionBarLayout = new int[]{16842931};
            ActionMenuItemView = new int[]{16843071};
            ActionMenuView = new int[0];
            ActionMode = new int[]{2130968703, 2130968711, 2130968930, 2130969285, 2130970355, 2130970532};
            ActivityChooserView = new int[]{2130969148, 2130969386};
            AlertDialog = new int[]{16842994, 2130968822, 2130968823, 2130969626, 2130969627, 2130969780, 2130970211, 2130970220};
            AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
            AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
            AppCompatImageView = new int[]{16843033, 2130970242, 2130970510, 2130970512};
            AppCompatSeekBar = new int[]{16843074, 2130970505, 2130970506, 2130970507};
            AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            AppCompatTextView = new int[]{16842804, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130969076, 2130969077, 2130969078, 2130969079, 2130969081, 2130969084, 2130969085, 2130969086, 2130969102, 2130969189, 2130969233, 2130969243, 2130969509, 2130969612, 2130970441, 2130970476};
            AppCompatTheme = new int[]{16842839, 16842926, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968650, 2130968660, 2130968661, 2130968662, 2130968663, 2130968690, 2130968780, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968824, 2130968825, 2130968863, 2130968872, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968955, 2130968956, 2130968962, 2130968989, 2130969053, 2130969054, 2130969055, 2130969064, 2130969066, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969332, 2130969353, 2130969622, 2130969623, 2130969624, 2130969625, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969840, 2130969841, 2130969842, 2130969912, 2130969914, 2130970028, 2130970031, 2130970032, 2130970033, 2130970133, 2130970151, 2130970160, 2130970161, 2130970231, 2130970232, 2130970378, 2130970452, 2130970454, 2130970455, 2130970456, 2130970458, 2130970459, 2130970460, 2130970461, 2130970465, 2130970470, 2130970534, 2130970535, 2130970536, 2130970537, 2130970650, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665, 2130970666, 2130970667, 2130970668, 2130970669, 2130970672};
            ButtonBarLayout = new int[]{2130968670};
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968671, 2130969502};
            CompoundButton = new int[]{16843015, 2130968820, 2130968826, 2130968827};
            CoordinatorLayout = new int[]{2130969501, 2130970331};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969518, 2130969519, 2130969520, 2130969568, 2130969581, 2130969582};
            DrawerArrowToggle = new int[]{2130968683, 2130968685, 2130968756, 2130968938, 2130969080, 2130969270, 2130970230, 2130970491};
            FontFamily = new int[]{2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969232, 2130969242, 2130969243, 2130969244, 2130970578};
            Fragment = new int[]{16842755, 16842960, 16842961};
            FragmentContainerView = new int[]{16842755, 16842961};
            GenericDraweeHierarchy = new int[]{2130968653, 2130968705, 2130969170, 2130969171, 2130969172, 2130969830, 2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931, 2130970057, 2130970058, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084, 2130970085, 2130970086, 2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970649};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969060, 2130969065, 2130969729, 2130970206};
            LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
            ListPopupWindow = new int[]{16843436, 16843437};
            MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968626, 2130968646, 2130968648, 2130968672, 2130968973, 2130969343, 2130969344, 2130969815, 2130970200, 2130970539};
            MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969920, 2130970345};
            PopupWindow = new int[]{16843126, 16843465, 2130969828};
            PopupWindowBackgroundState = new int[]{2130970325};
            RecycleListView = new int[]{2130969831, 2130969837};
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969514, 2130970059, 2130970229, 2130970315};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968923, 2130968965, 2130969045, 2130969274, 2130969345, 2130969511, 2130970024, 2130970025, 2130970131, 2130970132, 2130970350, 2130970359, 2130970652};
            SimpleDraweeView = new int[]{2130968652, 2130968653, 2130968654, 2130968705, 2130969170, 2130969171, 2130969172, 2130969830, 2130969889, 2130969890, 2130969922, 2130969929, 2130969930, 2130969931, 2130970057, 2130970058, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970084, 2130970085, 2130970086, 2130970087, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970649};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130969913};
            StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            StateListDrawableItem = new int[]{16843161};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130970210, 2130970240, 2130970370, 2130970371, 2130970380, 2130970497, 2130970498, 2130970499, 2130970545, 2130970552, 2130970553};
            TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969233, 2130969243, 2130970441, 2130970476};
            Toolbar = new int[]{16842927, 16843072, 2130968821, 2130968932, 2130968933, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130969638, 2130969639, 2130969694, 2130969730, 2130969801, 2130969803, 2130969913, 2130970351, 2130970353, 2130970354, 2130970520, 2130970524, 2130970525, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530, 2130970531};
            View = new int[]{16842752, 16842970, 2130969833, 2130969836, 2130970486};
            ViewBackgroundHelper = new int[]{16842964, 2130968713, 2130968714};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        }

    }
}
