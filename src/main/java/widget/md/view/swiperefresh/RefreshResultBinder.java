package widget.md.view.swiperefresh;

import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.net.utils.NetResult;

import java.util.List;

/**
 * Shows a list request's result in a RecyclerSwipeLayout and its adapter: the items of a
 * successful page (a first page replaces the list, a later one is appended), the empty view for an
 * empty first page, the error view for a failed first page with nothing shown, the footer's
 * failure text for a failed later page.
 */
public class RefreshResultBinder {

    /**
     * A list request's result and the items it brought.
     */
    public static class Result {
        final NetResult result;
        final List datas;

        public Result(NetResult result, List datas) {
            this.result = result;
            this.datas = datas;
        }
    }

    private final Result result;
    private RecyclerSwipeLayout layout;
    private BaseListAdapter adapter;

    private RefreshResultBinder(Result result) {
        this.result = result;
    }

    public static RefreshResultBinder of(Result result) {
        return new RefreshResultBinder(result);
    }

    public RefreshResultBinder bindLayout(RecyclerSwipeLayout layout) {
        this.layout = layout;
        return this;
    }

    public RefreshResultBinder bindAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public RefreshResultBinder build() {
        if (Utils.isNull(layout) || Utils.isNull(adapter)) {
            throw new IllegalStateException("RefreshResultBinder needs a layout and an adapter");
        }
        return this;
    }

    public void apply(boolean firstPage) {
        layout.finishLoading();
        if (Utils.isNotNull(result.result) && result.result.flag) {
            adapter.updateDatas(result.datas, !firstPage);
            if (firstPage && adapter.isEmptyData()) {
                layout.showEmptyView(true);
            } else {
                layout.showContent();
            }
        } else if (!firstPage) {
            layout.loadMoreFailed();
        } else if (adapter.isEmptyData()) {
            layout.showErrorView(true);
        }
    }
}
