// Stand-in for the outside library cn.zero.android.common (banner), which no registry serves.
package cn.zero.android.common.view.banner.holder;

public interface CBViewHolderCreator {
    Holder<?> createHolder();
}
