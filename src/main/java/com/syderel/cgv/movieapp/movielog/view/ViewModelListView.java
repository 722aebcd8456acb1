/*
 * A FrameLayout wrapping a ListView whose rows come from a ViewModels list view model. The
 * constructor creates the list through the overridable onCreateListView and then onInitListView.
 * Both run before subclass field initializers. The inner adapter reads its count and items from
 * the list view model. It builds a row with createItemView only when no recycled view is given. It
 * then passes the row its item model and binds it, if the row implements ViewBinder or
 * ViewBindable. setViewModel must come before bind. The first bind attaches the adapter, and every
 * bind refreshes it. onScroll calls the scroll-end listener whenever the last row is in view and
 * ends within the list's height.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public abstract class ViewModelListView<ItemViewModel extends ViewModel, ListViewModel extends ViewModels<ItemViewModel>>
        extends FrameLayout
        implements ViewBinder, AbsListView.OnScrollListener {

    private static final String TAG = ViewModelListView.class.getSimpleName();

    private ListView listView;
    private ListViewModel listViewModel;
    private ListViewAdapter listViewAdapter;

    private OnScrollEndEventListener onScrollEndEventListener;

    public ViewModelListView(Context context) {
        this(context, null);
    }

    public ViewModelListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Subclass overrides of these hooks run during this constructor, before the subclass's own
        // fields are initialized.
        listView = onCreateListView(context, attrs);
        onInitListView(context, listView);
    }

    protected void onInitListView(Context context, ListView listView) {

        listView.setId(0);
        // Subclasses may replace this listener, as long as they keep forwarding to this view, or
        // scroll-end events stop.
        listView.setOnScrollListener(this);
        // The adapter is created here but attached only on the first bind.
        listViewAdapter = new ListViewAdapter();

        addView(listView);
    }

    protected ListView onCreateListView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    /**
     * Called only when the list has no recycled row to reuse, so it must return a new view.
     */
    protected abstract View createItemView(int position);
    
    public ListView getListView(){
    	return this.listView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    protected View getItemView(int position, View convertView, ViewGroup parent){

        if (convertView == null) {
            convertView = createItemView(position);
        }

        // The model is set before binding so bind works on this row's model, including for a
        // recycled view that last showed another position.
        setItemViewModel(position, convertView);
        bindView(position, convertView);

        return convertView;
    }

    protected int getItemCount(){
        return listViewModel.count();
    }

    protected ItemViewModel getItemViewModel(int position){
        return listViewModel.get(position);
    }

    protected void setItemViewModel(int position, View itemView){

        // Rows that implement neither interface are returned as created, with no model and no
        // bind.
        if(itemView instanceof ViewBinder){
            ItemViewModel itemViewModel = listViewModel.get(position);
            ((ViewBinder) itemView).setViewModel(itemViewModel);
        }
    }

    protected void bindView(int position, View itemView){

        if(itemView instanceof ViewBindable){
            ((ViewBindable) itemView).bind(true);
        }
    }

    protected void occurEventOnScrollEnd(){

        if(onScrollEndEventListener != null){
            onScrollEndEventListener.onScrollEnd();
        }
    }

    protected boolean isSmallLastItemBottomThanListHeight(){
        View lastItemView = listView.getChildAt(listView.getChildCount()-1);
        // Uses <=, so a last row whose bottom equals the list height counts as fully shown. For
        // example, with height 800, a bottom of 800 passes and 801 does not.
        return lastItemView.getBottom() <= listView.getHeight();
    }

    protected boolean isVisibleLastItem() {
        // When headers exist, getAdapter returns the header-wrapping adapter, so both sides count
        // header positions. With one header and 10 items, the last position is 10.
        return listView.getAdapter() != null
                && listView.getLastVisiblePosition() == getLastItemPosition();
    }

    protected int getLastItemPosition() {
        return listView.getAdapter().getCount() - 1;
    }

    protected void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast is checked only against ViewModels, the erasure of ListViewModel. A wrong
        // element type surfaces later, when rows are bound.
        this.listViewModel = (ListViewModel) viewModel;
    }

    @Override
    public void bind(boolean reset) {
        // The log line reads listViewModel.count(), so binding before setViewModel fails here.
        Log.i(TAG, "bind itemcount:" + listViewModel.count() + ", Thread:"+Thread.currentThread().getName());

        if(listView.getAdapter() == null) {
            listView.setAdapter(listViewAdapter);
        }

        // This makes the list query getCount and getView again, so rows reflect the model's
        // current contents.
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The end check runs on every onScroll call that meets the conditions, so the listener can be
     * called more than once at the same end. totalItemCount > 0 is checked first so an empty list
     * never reaches the child lookup.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // 리스트 마지막까지 보여졌는가?
        // 마지막 아이템이 리스트 뷰의 높이보다 작은가?
        // EventOnScrollListener 이벤트 발생됨
        if (totalItemCount > 0
                && isVisibleLastItem()
                && isSmallLastItemBottomThanListHeight()) {

            occurEventOnScrollEnd();
        }
    }

    public OnScrollEndEventListener getOnScrollEndEventListener() {
        return onScrollEndEventListener;
    }

    public void setOnScrollEndEventListener(OnScrollEndEventListener listener) {
        this.onScrollEndEventListener = listener;
    }

    public interface OnScrollEndEventListener {
        void onScrollEnd();
    }

    @Override
    public ListViewModel getViewModel() {
        return listViewModel;
    }

    private class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ViewModelListView.this.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return ViewModelListView.this.getItemViewModel(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. BaseAdapter's hasStableIds stays false.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return ViewModelListView.this.getItemView(position, convertView, parent);
        }
    }
}
