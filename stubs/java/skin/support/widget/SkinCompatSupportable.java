// Stand-in for the skin-support library's SkinCompatSupportable (library not served for the support library).
package skin.support.widget;

/** Implemented by activities that recolour themselves when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
