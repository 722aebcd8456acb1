package com.syderel.cgv.movieapp.movielog.starpoint;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * The comment box of a rating with its letter count. Every change of the text is reported to the
 * WrittenStarPointListener.
 */
public class StarPointContentsView extends LinearLayout implements ViewBinder, TextWatcher {
    private EditText contentsEditText;
    private TextView countTextView;
    private StarPointContentsViewModel viewModel;
    private WrittenStarPointListener writtenStarPointListener;

    public StarPointContentsView(Context context) {
        this(context, null);
    }

    public StarPointContentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movielog_edit_starpoint_contents_view, this);

        contentsEditText = (EditText) findViewById(R.id.edit_contents);
        countTextView = (TextView) findViewById(R.id.text_count);
        contentsEditText.addTextChangedListener(this);
    }

    @Override
    public void bind(boolean refresh) {
        String contents = viewModel.getContents();
        contentsEditText.setText(contents == null ? "" : contents);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (StarPointContentsViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        countTextView.setText(String.valueOf(s.length()));
        if (writtenStarPointListener != null)
            writtenStarPointListener.writtenContents(s.toString());
    }

    public void setWrittenStarPointListener(WrittenStarPointListener listener) {
        this.writtenStarPointListener = listener;
    }

    public interface WrittenStarPointListener {
        void writtenContents(String text);
    }
}
