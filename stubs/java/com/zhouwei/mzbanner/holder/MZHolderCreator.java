// Stand-in for the MZBannerView library's MZHolderCreator (library not served for the support library).
package com.zhouwei.mzbanner.holder;

/** Makes one holder per banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
