package androidx.core.ktx;
public final class R {
    public static final class anim extends com.pridalia.app.R.anim {}
    public static final class animator extends com.pridalia.app.R.animator {}
    public static final class array extends com.pridalia.app.R.array {}
    public static final class attr extends com.pridalia.app.R.attr {}
    public static final class bool extends com.pridalia.app.R.bool {}
    public static final class color extends com.pridalia.app.R.color {}
    public static final class dimen extends com.pridalia.app.R.dimen {}
    public static final class drawable extends com.pridalia.app.R.drawable {}
    public static final class id extends com.pridalia.app.R.id {}
    public static final class integer extends com.pridalia.app.R.integer {}
    public static final class interpolator extends com.pridalia.app.R.interpolator {}
    public static final class layout extends com.pridalia.app.R.layout {}
    public static final class menu extends com.pridalia.app.R.menu {}
    public static final class mipmap extends com.pridalia.app.R.mipmap {}
    public static final class plurals extends com.pridalia.app.R.plurals {}
    public static final class string extends com.pridalia.app.R.string {}
    public static final class style extends com.pridalia.app.R.style {}
    public static final class styleable extends com.pridalia.app.R.styleable {}
}