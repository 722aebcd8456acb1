/*
 * An edit text that caps input at 50 characters and 10 lines, and mirrors its content into a
 * companion TextView given through setTextView. The watcher added in onFinishInflate records the
 * text before each edit and restores it when the length limit is passed, or when the mirror, once
 * laid out, wraps past maxLine lines. onKeyDown refuses Enter once the field already has maxLine
 * lines. In Behind edit mode an input filter drops any input that contains surrogate characters.
 * Since editMode is shared and read at inflation, it must be set before the view inflates.
 */
package com.braroza.movieapp.phototicket.ui.texteditor

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.braroza.movieapp.phototicket.scene.BaseActivity
import com.braroza.movieapp.phototicket.util.Utils

class ExtendedEditText : AppCompatEditText {

    private val maxLine = 10

    companion object{
        /**
         * Shared by all instances and read only in onFinishInflate, so changing it later leaves
         * views that are already inflated unchanged.
         */
        var editMode = BaseActivity.PhotoPlayEditMode.Front
    }

    var backPressListener : (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Fires when the back key is released, before the keyboard handles it; the event is
            // still passed on, so the keyboard closes as usual.
            backPressListener?.invoke()
            return super.onKeyPreIme(keyCode, event)
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Called after each accepted change with the resulting length, for example 12 after the
     * twelfth character is typed.
     */
    var textChangedListener : ((length : Int) -> Unit)? = null

    // Rejects input containing surrogate characters (e.g. color emoji)
    val excludeEmojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
        for(index: Int in start until end) {
            when(Character.getType(source[index])) {
                Character.SURROGATE.toInt() -> {
                    // After the alert the whole inserted chunk is dropped, not only its surrogate
                    // characters, because returning "" replaces source from start to end with
                    // nothing.
                    Utils.alertDialog(context,"컬러 이모티콘의 경우 뒷면 흑백 출력에 부적합하여 입력이 제한됩니다." ,{

                    })
                    return@InputFilter ""
                }
            }
        }
        // Null keeps the source exactly as typed.
        return@InputFilter null
    }

    private val maxCharacters = 50
    var tempView : TextView? = null
    fun setTextView(view: TextView) {
        tempView = view
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Captured by the watcher below; it holds the text as it was before the edit that is in
        // progress.
        var prevText : String? = ""
        addTextChangedListener(object : TextWatcher{
            private var beforeCursorPosition = 0
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                prevText = p0.toString()
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                if(prevText == null){
                    prevText = ""
                }
                if(text != null && text.toString().length > maxCharacters) {
                    if(prevText != null) {
                        val restored = prevText!!
                        // setText runs this watcher again with the restored, shorter text, which
                        // passes the check and refreshes the mirror.
                        setText(restored)
                        setSelection(restored.length)
                        tempView?.text = restored
                    }
                    return
                }
                tempView?.text = text?.toString() ?: prevText

                tempView?.let {
                    // Posted because the mirror's lineCount is only correct after it has laid out
                    // the new text.
                    it.post {
                        val view = tempView ?: return@post
                        if (view.lineCount > maxLine) {
                            if(prevText != null) {
                                val restored = prevText!!
                                setText(restored)
                                setSelection(restored.length)
                            }
                        }
                    }
                }
                this@ExtendedEditText.text?.let {
                    textChangedListener?.invoke(it.length)
                }
            }

        })

        if(editMode == BaseActivity.PhotoPlayEditMode.Behind) {
            // Assigning the array replaces the whole filters set with this single filter.
            filters = arrayOf(excludeEmojiFilter)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // With 10 lines already present, a new line would make 11, so the Enter key is
            // consumed here.
            if(keyCode == KeyEvent.KEYCODE_ENTER && lineCount >= maxLine) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    constructor(context : Context) : super(context)
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    constructor(context : Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)

}
