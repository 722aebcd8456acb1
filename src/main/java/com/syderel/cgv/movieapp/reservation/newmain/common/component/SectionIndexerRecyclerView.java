/*
 * Adds a touchable letter index to a RecyclerView, together with a tap listener for rows.
 * setKeywordList builds a static map from each distinct key to the first row that has it, plus a
 * matching sections array, and the nested adapter base answers SectionIndexer calls from both.
 * onTouchEvent turns a touch at or right of leftPosition into an index row, asks the adapter for
 * that section's first position and scrolls the layout manager there. A Handler clears showLetter
 * some time after the finger lifts. Every touch also feeds a GestureDetector, whose confirmed
 * single taps reach OnItemClickListener as adapter positions, and two private static helpers order
 * strings by character class and map Hangul syllables to table entries.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class SectionIndexerRecyclerView extends RecyclerView {

    /**
     * Kept to reach the theme for styled attributes in init and the resources for display density.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * Paints and rectangles for the index column and the section tooltip; init sets their colours
     * from XML attributes, and the public setters below can change them later.
     */
    private Paint backgroundPaint;
    private Paint sectionBackgroundPaint;
    private Paint textPaint;
    private Paint sectionTextPaint;
    private RectF positionRect;
    private RectF sectionPositionRect;
    /**
     * Height of one index row in pixels; onTouchEvent divides the touch y by it to choose a
     * section.
     */
    private int indexSize;
    private int indexerMargin;
    /**
     * Touches with x below this value go to normal RecyclerView handling; at or above it they
     * drive the index.
     */
    private float leftPosition;

    /**
     * Milliseconds after ACTION_UP before showLetterRunnable clears showLetter; set from
     * sectionDelayMillis, default 3000.
     */
    private int delayMillis;
    private int indWidth;
    /**
     * Label of the most recently touched index row.
     */
    private String section;
    private float radius;

    /**
     * Handler on the constructing thread's Looper, used only to post and cancel
     * showLetterRunnable.
     */
    private Handler listHandler = new Handler();
    /**
     * True while the touched letter should be shown; touches in the index set it and
     * showLetterRunnable clears it.
     */
    private boolean showLetter = true;
    /**
     * Static, so every instance of this view and every SectionIndexerRecyclerAdapter share one
     * sections array and one key-to-position map, and setKeywordList replaces both for all of
     * them. Index i of sections is the i-th distinct key, and mapIndex maps that key to its first
     * row.
     */
    private static String[] sections = new String[]{};
    private static LinkedHashMap<String, Integer> mapIndex = new LinkedHashMap<>();
    /**
     * Fed every touch in onTouchEvent so confirmed single taps reach detectClickScope.
     */
    private GestureDetector mGesture;

    private boolean useSection;
    private boolean isFirstDraw = true;


    public SectionIndexerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(attrs);
    }

    public SectionIndexerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init(attrs);
    }

    /**
     * Posted from ACTION_UP after delayMillis; clears showLetter and calls invalidate so the view
     * redraws without the letter. An ACTION_DOWN in the index cancels a pending run, so the letter
     * stays while a new touch is in progress.
     */
    private Runnable showLetterRunnable = new Runnable() {
        @Override
        public void run() {
            showLetter = false;
            invalidate();
        }
    };

    /**
     * Must run before any setter is used, because the setters write into the Paint objects created
     * here. Each attribute falls back to a default when absent (transparent index background,
     * radius 0, width 20, delay 3000 ms, tooltip off, margin 0), and values go through the public
     * setters so XML and code set the same fields.
     */
    private void init(AttributeSet attrs) {
        positionRect = new RectF();
        sectionPositionRect = new RectF();

        textPaint = new Paint();
        sectionTextPaint = new Paint();
        backgroundPaint = new Paint();
        sectionBackgroundPaint = new Paint();

        backgroundPaint.setAntiAlias(true);
        sectionBackgroundPaint.setAntiAlias(true);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SectionIndexerRecyclerView, 0, 0);

        int indexerBackgroundColor = a.getColor(R.styleable.SectionIndexerRecyclerView_indexerBackgroundColor, Color.TRANSPARENT);
        int sectionBackgroundColor = a.getColor(R.styleable.SectionIndexerRecyclerView_sectionBackgroundColor, 0xFFFFFFFF);
        int indexerTextColor = a.getColor(R.styleable.SectionIndexerRecyclerView_indexerTextColor, 0xFF9197A3);
        int sectionTextColor = a.getColor(R.styleable.SectionIndexerRecyclerView_sectionTextColor, 0xFF000000);

        float indexerRadius = a.getFloat(R.styleable.SectionIndexerRecyclerView_indexerRadius, 0);
        int indexerWidth = a.getInt(R.styleable.SectionIndexerRecyclerView_indexerWidth, 20);
        int sectionDelayMillis = a.getInt(R.styleable.SectionIndexerRecyclerView_sectionDelayMillis, 3000);
        boolean useSection = a.getBoolean(R.styleable.SectionIndexerRecyclerView_useSectionToolTip, false);
        int indexerMargin = a.getInt(R.styleable.SectionIndexerRecyclerView_indexerMargin, 0);

        setIndexerBackgroundColor(indexerBackgroundColor);
        setSectionBackgroundColor(sectionBackgroundColor);
        setIndexerTextColor(indexerTextColor);
        setSectionTextColor(sectionTextColor);
        setIndexerRadius(indexerRadius);
        setIndexerWidth(indexerWidth);
        setSectionDelayMillis(sectionDelayMillis);
        setUseSection(useSection);
        setIndexerMargin(indexerMargin);

        // Recycled only after every value is read, since a TypedArray must not be used after
        // recycle.
        a.recycle();

        // onSingleTapConfirmed fires only once the detector is sure no double tap follows, so a
        // double tap does not report two row clicks.
        mGesture = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return detectClickScope(e);
            }
        });
    }

    /**
     * Reports the adapter position of the child under the tap to onItemClickListener; with no
     * listener set the tap is still consumed. GestureDetector hands onSingleTapConfirmed the down
     * event of the tap, so the ACTION_DOWN check lets it through.
     */
    private boolean detectClickScope(MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        View v = this.findChildViewUnder(e.getX(), e.getY());
        int position = this.getChildAdapterPosition(v);

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }

        return true;
    }

    /**
     * Base for adapters used with this view: onTouchEvent casts getAdapter() to SectionIndexer,
     * and these methods answer from the static sections and mapIndex filled by setKeywordList.
     * getPositionForSection unboxes the stored Integer, and a sectionIndex outside sections throws
     * ArrayIndexOutOfBoundsException, which onTouchEvent catches and logs.
     */
    public abstract static class SectionIndexerRecyclerAdapter<T extends ViewHolder> extends RecyclerView.Adapter<T> implements SectionIndexer {

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            String section = sections[sectionIndex];
            return mapIndex.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

    }

    public void setIndexerBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
    }

    public void setSectionBackgroundColor(int color) {
        this.sectionBackgroundPaint.setColor(color);
    }

    public void setIndexerTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public void setSectionTextColor(int color) {
        this.sectionTextPaint.setColor(color);
    }

    /**
     * Keeps the first index at which each key appears and ignores later duplicates. LinkedHashMap
     * keeps first-insertion order, so sections follow that order. Example: ["A","A","B"] gives
     * {A=0, B=2} and sections ["A","B"]. mapIndex is cleared first, so only keys from this call
     * appear in sections.
     */
    public void setKeywordList(ArrayList<String> keywordList) {
        mapIndex.clear();
        for (int i = 0; i < keywordList.size(); i++) {
            String key = keywordList.get(i);
            if (mapIndex.get(key) == null)
                mapIndex.put(key, i);
        }

        ArrayList<String> idxList = new ArrayList<String>(mapIndex.keySet());
        sections = new String[idxList.size()];
        idxList.toArray(sections);

        // The list was only needed to produce the array; clearing it leaves sections intact, since
        // toArray filled that separate array.
        idxList.clear();
        idxList.trimToSize();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Display density factors from the current resources, for converting dp and sp values to
     * pixels.
     */
    private float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    private float getScaledDensity() {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Every event first goes to mGesture, so row taps are detected anywhere, and then the switch
     * splits by x. Left of leftPosition, DOWN and MOVE return RecyclerView's own result; every
     * other path returns true, so this view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        mGesture.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touched within the index scope.
                if (x < leftPosition) {
                    return super.onTouchEvent(ev);
                }

                // Any failure here is logged and the touch is ignored while the event stays
                // consumed: a row past the end of sections, a missing layout manager, or an
                // adapter that is not a SectionIndexer.
                try {
                    // Row = floor((y - paddingTop) / indexSize). Example: y 130,
                    // paddingTop 10, indexSize 40 gives row 3.
                    int vPos = (int) Math.floor(((ev.getY() - this.getPaddingTop()) / indexSize));
                    section = sections[vPos];
                    showLetter = true;
                    // Cancels a hide scheduled by an earlier lift, so the letter for this new
                    // touch is not cleared mid-gesture.
                    listHandler.removeCallbacks(showLetterRunnable);
                    // Scrolls to the first row whose key equals the touched section, as recorded
                    // by setKeywordList.
                    getLayoutManager().scrollToPosition(((SectionIndexer) getAdapter()).getPositionForSection(vPos));
                } catch (Exception e) {
                    Log.v("SectionIndexerRecyclerView", "Something error happened. but who ever care this exception? " + e.getMessage());
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (x < leftPosition) {
                    return super.onTouchEvent(ev);
                }

                try {
                    // The top padding is subtracted as in DOWN. Example: y 130, paddingTop 10,
                    // indexSize 40 gives row 3.
                    int vPos = (int) Math.floor(((ev.getY() - this.getPaddingTop()) / indexSize));
                    section = sections[vPos];
                    showLetter = true;
                    // Dragging along the index repeats the DOWN lookup for each new row, so the
                    // list follows the finger.
                    getLayoutManager().scrollToPosition(((SectionIndexer) getAdapter()).getPositionForSection(vPos));
                } catch (Exception e) {
                    Log.v("SectionIndexerRecyclerView", "Something error happened. but who ever care this exception? " + e.getMessage());
                }

                break;

            case MotionEvent.ACTION_UP:
                // Each lift replaces any pending hide with its own. The next DOWN or MOVE in the
                // index column sets showLetter back to true.
                listHandler.removeCallbacks(showLetterRunnable);
                listHandler.postDelayed(showLetterRunnable, delayMillis);
                super.onTouchEvent(ev);
                break;

            // Cancel passes to RecyclerView without scheduling a hide.
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                break;

        }
        return true;
    }

    public void setIndexerMargin(int indexerMargin) {
        this.indexerMargin = indexerMargin;
    }

    public void setIndexerRadius(float radius) {
        this.radius = radius;
    }

    public void setIndexerWidth(int indWidth) {
        this.indWidth = indWidth;
    }

    /**
     * Replaces any earlier listener; null stops tap reports, since detectClickScope checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes effect at the next ACTION_UP; a hide already posted keeps its old delay.
     */
    public void setSectionDelayMillis(int delay) {
        this.delayMillis = delay;
    }

    public void setUseSection(boolean useSection) {
        this.useSection = useSection;
    }

    /**
     * Orders strings by character class, ignoring letter case and space characters. At the first
     * differing character, Hangul syllables come before English letters, English before digits,
     * and digits before the special ASCII symbols. Characters of the same or an unlisted class
     * compare by code point. When one string is a prefix of the other, the shorter one comes
     * first.
     */
    private static class OrderingByKorean {

        private static final int LEFT_FIRST = -1;
        private static final int RIGHT_FIRST = 1;
        private static final int REVERSE = -1;

        private static Comparator<String> getComparator() {
            return new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return OrderingByKorean.compare(o1, o2);
                }
            };
        }

        /**
         * Example: "가" against "A" hits the first branch, giving (0xAC00 - 65) * -1 = -43967, so
         * the Hangul string sorts first. "B1" against "B!" differ at index 1, digit against
         * special, so LEFT_FIRST (-1) puts "B1" first.
         */
        private static int compare(String lhs, String rhs) {
            String leftString = lhs.toUpperCase().replaceAll(" ", "");
            String rightString = rhs.toUpperCase().replaceAll(" ", "");

            int leftLength = leftString.length();
            int rightLength = rightString.length();

            int length = Math.min(leftLength, rightLength);

            for (int i = 0; i < length; i++) {

                char leftChar = leftString.charAt(i);
                char rightChar = rightString.charAt(i);

                if (leftChar != rightChar) {

                    if (isKoreanAndEnglish(leftChar, rightChar)
                            || isKoreanAndNumber(leftChar, rightChar)
                            || isEnglishAndNumber(leftChar, rightChar)
                            || isKoreanAndSpecial(leftChar, rightChar)) {
                        // Negating the code point difference puts the class with higher code
                        // points first. Hangul syllables lie above all ASCII, and letters lie
                        // above digits, which yields the order of this class.
                        return (leftChar - rightChar) * REVERSE;
                    } else if (isEnglishAndSpecial(leftChar, rightChar)
                            || isNumberAndSpecial(leftChar, rightChar)) {

                        if (isEnglish(leftChar) || isNumber(leftChar)) {
                            return LEFT_FIRST;
                        }
                        return RIGHT_FIRST;
                    } else {
                        return leftChar - rightChar;
                    }
                }
            }
            // All compared characters matched, so length after space removal decides: "AB" comes
            // before "ABC".
            return leftLength - rightLength;
        }

        private static boolean isKoreanAndEnglish(char leftChar, char rightChar) {
            return (isEnglish(leftChar) && isKorean(rightChar))
                    || (isKorean(leftChar) && isEnglish(rightChar));
        }

        private static boolean isKoreanAndNumber(char leftChar, char rightChar) {
            return (isNumber(leftChar) && isKorean(rightChar))
                    || (isKorean(leftChar) && isNumber(rightChar));
        }

        private static boolean isEnglishAndNumber(char leftChar, char rightChar) {
            return (isNumber(leftChar) && isEnglish(rightChar))
                    || (isEnglish(leftChar) && isNumber(rightChar));
        }

        private static boolean isKoreanAndSpecial(char leftChar, char rightChar) {
            return (isKorean(leftChar) && isSpecial(rightChar))
                    || (isSpecial(leftChar) && isKorean(rightChar));
        }

        private static boolean isEnglishAndSpecial(char leftChar, char rightChar) {
            return (isEnglish(leftChar) && isSpecial(rightChar))
                    || (isSpecial(leftChar) && isEnglish(rightChar));
        }

        private static boolean isNumberAndSpecial(char leftChar, char rightChar) {
            return (isNumber(leftChar) && isSpecial(rightChar))
                    || (isSpecial(leftChar) && isNumber(rightChar));
        }

        /**
         * Same Hangul syllable range as KoreanChar.isSyllable, written inclusively here; the hex
         * strings are parsed on each call.
         */
        private static boolean isKorean(char ch) {
            return ch >= Integer.parseInt("AC00", 16)
                    && ch <= Integer.parseInt("D7A3", 16);
        }

        private static boolean isEnglish(char ch) {
            return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
        }

        private static boolean isNumber(char ch) {
            return ch >= '0' && ch <= '9';
        }

        /**
         * The four ranges are the printable ASCII symbols around digits and letters; space and
         * non-ASCII symbols do not count as special here.
         */
        private static boolean isSpecial(char ch) {
            return (ch >= '!' && ch <= '/')
                    || (ch >= ':' && ch <= '@')
                    || (ch >= '[' && ch <= '`')
                    || (ch >= '{' && ch <= '~');
        }


    }

    /**
     * Receives the adapter position from detectClickScope for each confirmed single tap on a row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Maps a precomposed Hangul syllable to an entry of COMPAT_CHOSEONG_MAP by its leading block.
     * Syllables span 19 × 21 × 28 = 11172 code points from 0xAC00, so dividing the offset by 21 ×
     * 28 = 588 gives an index from 0 to 18. Example: 0xAC00 + 600 gives 600 / 588 = 1, the second
     * table entry. Characters outside the range return char 0.
     */
    private static class KoreanChar {

        private static final int CHOSEONG_COUNT = 19;
        private static final int JUNGSEONG_COUNT = 21;
        private static final int JONGSEONG_COUNT = 28;

        private static final int HANGUL_SYLLABLES_BASE = 0xAC00;
        /**
         * Exclusive end of the syllable range: 0xAC00 + 11172.
         */
        private static final int HANGUL_SYLLABLES_END = 0xD7A4;
        private static final int HANGUL_SYLLABLE_COUNT = 11172;

        private static final int[] COMPAT_CHOSEONG_MAP = {
                12593, 12594, 12596, 12599, 12600, 12601, 12609, 12610, 12611,
                12613, 12614, 12615, 12616, 12617, 12618, 12619, 12620, 12621, 12622
        };

        private static char getCompatChoseong(char cp) {
            if (!isSyllable(cp)) {
                return 0;
            }

            int index = getChoseongIndex(cp);
            return (char) COMPAT_CHOSEONG_MAP[index];
        }

        private static int getChoseongIndex(char cp) {
            return (cp - HANGUL_SYLLABLES_BASE) / (JUNGSEONG_COUNT * JONGSEONG_COUNT);
        }

        private static boolean isSyllable(char cp) {
            return HANGUL_SYLLABLES_BASE <= cp && cp < HANGUL_SYLLABLES_END;
        }

    }

}
