/*
 * Builds a read-only seat map inside this vertical layout from a CMap. A door strip goes on top,
 * then a band of an optional left door panel, the seat grid and an optional right door panel, then
 * a door strip on the bottom. The seat list is scanned twice to build lookup maps: row letters,
 * column labels and columns holding a selected seat. A third pass then emits one horizontal row
 * per run of seats that share a Row value. Door images are shown according to the exit codes
 * passed in.
 */
package com.syderel.cgv.movieapp.widget.kit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.reservation.common.data.CMap;
import com.syderel.cgv.movieapp.reservation.common.data.CSeat;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WSeatDisplayLayout extends LinearLayout {


    private static final String TAG = "WSeatDisplayLayout";
    /**
     * Display density threshold; above it, seats use the larger 35-pixel size instead of 22.
     */
    private static final float HDIP_DENSITY_SCALE = 2.4f;
    Context context;

    /**
     * Buttons created by the latest generateSeatTable call, in seat-list order; cleared at the
     * start of each call.
     */
    private List<Button> generatedButtons = new LinkedList<Button>();

    /**
     * Passed straight to LayoutParams, so these are pixels, not dp. Once raised to 35 by a dense
     * screen, they stay 35 for later calls on the same instance.
     */
    private int buttonWidth = 22;
    private int buttonHeight = 22;
    private int totalHeight = 0;

    public WSeatDisplayLayout(Context context) {
        super(context, null);
        this.context = context;
    }

    public WSeatDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Appends the whole map to this layout without removing earlier children. selectedX is the
     * last header column index, so selectedX + 1 header cells are drawn. Seats must arrive grouped
     * by row, because a new row starts whenever Row changes from the previous seat.
     */
    public void generateSeatTable(CMap cMap, int selectedX, String[] exitDoors) {
        generatedButtons.clear();
        float pixelDensity = context.getResources().getDisplayMetrics().density;
        // For example, density 3.0 exceeds 2.4, so each seat becomes 35x35 pixels; at 2.0 it stays
        // 22x22.
        if (pixelDensity > HDIP_DENSITY_SCALE) {
            CJLog.d(TAG, "Density = [" + pixelDensity + "]");
            buttonWidth = 35;
            buttonHeight = 35;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rowWrapper = null;
        LinearLayout rowWrapper2 = null;
        LinearLayout rowWrapper3 = null;

        int r = 0;
        // Height of the whole grid, reused for the side door panels so they span it. For example,
        // 22 pixels times 10 rows gives 220. A non-numeric NumOfRows throws NumberFormatException.
        totalHeight = buttonHeight * Integer.parseInt(cMap.NumOfRows);
        Map<String, String> overlapMap = new HashMap<String, String>();
        Map<String, String> rowString = new HashMap<String, String>();
        Map<String, TextView> t2 = new HashMap<String, TextView>();

        // Maps each Row to the first character of the first non-empty seatNm seen in that row,
        // e.g. seatNm "A12" yields "A".
        for (CSeat s : cMap.seats.listCSeat) {
            if (!StringUtil.isNullOrEmpty(s.seatNm)) {
                if (rowString.get(s.Row) == null)
                    rowString.put(s.Row, s.seatNm.substring(0, 1));
            }
        }

        Map<String, String> cols = new HashMap<String, String>();
        for (CSeat row : cMap.seats.listCSeat) {
            // Build column number map
            if (!StringUtil.isNullOrEmpty(row.Column)) {
                // The column value is normalised through parseInt, so "07" and "7" share the key
                // "7"; the header loop looks columns up by this form.
                String colVal = String.valueOf(Integer.parseInt(row.Column));
                // Only the first selected seat per column is kept; the map is used just to tell
                // whether a column has any selection.
                if (row.isSelected && overlapMap.get(colVal) == null) {
                    overlapMap.put(colVal, row.seatNo);
                }
                // The header label for a column is the first non-empty seatNo found in it, also
                // normalised, so "05" is shown as "5".
                if (!StringUtil.isNullOrEmpty(row.seatNo) && cols.get(colVal) == null) {
                    cols.put(colVal, String.valueOf(Integer.parseInt(row.seatNo)));
                }
            }
        }

        android.widget.LinearLayout.LayoutParams exitParams1 = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        exitParams1.setMargins(0, 10, 0, 10);
        LinearLayout doorLayout1 = (LinearLayout) inflater.inflate(R.layout.widget_exit_top_layout, null);
        doorLayout1.setLayoutParams(exitParams1);

        ImageView exitTop1 = (ImageView) doorLayout1.findViewById(R.id.imageView1);
        ImageView exitTop2 = (ImageView) doorLayout1.findViewById(R.id.imageView2);

        exitTop1.setBackgroundResource(R.drawable.top_door_w);
        exitTop2.setBackgroundResource(R.drawable.top_door_w);

        // Added first so it sits above everything else; both images get the top-door drawable, and
        // the exit-code loop below only ever makes them visible.
        addView(doorLayout1);

        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);

        rowWrapper = (LinearLayout) inflater.inflate(R.layout.seat_layout, null);
        rowWrapper.setOrientation(LinearLayout.HORIZONTAL);

        rowWrapper2 = (LinearLayout) inflater.inflate(R.layout.seat_layout, null);
        rowWrapper2.setOrientation(LinearLayout.HORIZONTAL);

        // Header row: cell x shows the label for column key x, or nothing. With columns numbered
        // from 1, cell 0 stays blank and sits above the row-letter cells.
        for (int x = 0; x <= selectedX; x++) {

            TextView t = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    buttonWidth, buttonHeight);
            t.setLayoutParams(params);
            // A column that holds a selected seat gets a red label; all other columns are white.
            if (overlapMap.get(String.valueOf(x)) == null) {
                t.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                t.setTextColor(Color.parseColor("#FE0000"));
            }
            t.setTextSize(10);
            t.setGravity(Gravity.CENTER_HORIZONTAL);
            String alphabet = cols.get(String.valueOf(x));
            if (alphabet == null)
                t.setText("");
            else
                t.setText(alphabet);
            rowWrapper2.addView(t);
        }
        // The header row is attached here, so the seat loop must not attach this rowWrapper a
        // second time.
        rowWrapper.addView(rowWrapper2);
        wrapper.addView(rowWrapper);

        // i counts processed seats across all rows. parent holds the previous seat's Row, and
        // starting at "" forces a new row on the first seat.
        int i = 0;
        String parent = "";
        for (final CSeat cSeat : cMap.seats.listCSeat) {
            TextView t = null;
            if (!parent.equals(cSeat.Row)) {
                // Flush the previous seat row before starting a new one
                if (rowWrapper3 != null) {
                    rowWrapper.addView(rowWrapper3);
                    rowWrapper.addView(rowWrapper2);
                    wrapper.addView(rowWrapper);
                }
                try {
                    rowWrapper2 = (LinearLayout) inflater.inflate(
                            R.layout.seat_layout, null);
                    rowWrapper2.setOrientation(LinearLayout.HORIZONTAL);

                    rowWrapper = (LinearLayout) inflater.inflate(
                            R.layout.seat_layout, null);
                    rowWrapper.setOrientation(LinearLayout.HORIZONTAL);

                    rowWrapper3 = (LinearLayout) inflater.inflate(
                            R.layout.seat_layout, null);
                    rowWrapper3.setOrientation(LinearLayout.HORIZONTAL);

                    t = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            buttonWidth, buttonHeight);
                    t.setLayoutParams(params);
                    t.setTextColor(Color.parseColor("#FFFFFF"));
                    t.setTextSize(10);
                    String alpha = rowString.get(cSeat.Row);
                    t.setText(alpha);
                    rowWrapper3.addView(t);
                    // Keyed by row letter so a selected seat later in this row can turn the label
                    // red.
                    t2.put(alpha, t);
                } catch (Exception e) {
                	 e.printStackTrace();
                    // Stops the seat loop. The row being built is never attached, but the door
                    // layout below is still built.
                    break;
                }
            }
            r = Integer.parseInt(cSeat.Row);
            Button b = new Button(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    buttonWidth, buttonHeight);
            b.setLayoutParams(params);
            b.setClickable(false);
            // Id combines the row number and the seat index
            b.setId(r * 10000 + i);
            b.setText(cSeat.SeatCd);
            b.setTextColor(Color.WHITE);
            b.setTag(Boolean.valueOf(false));
            // INVISIBLE rather than GONE keeps the empty cell's width, so gaps such as aisles stay
            // aligned with the header columns. SeatCd must be non-null here, or trim throws.
            if (StringUtil.isNullOrEmpty(cSeat.SeatCd.trim())) {
                b.setVisibility(View.INVISIBLE);
            } else {
                b.setEnabled(Boolean.valueOf(cSeat.Available));
                b.setBackgroundResource(cSeat.isSelected ? R.drawable.mycgv_map_seat_on : R.drawable.mycgv_map_seat);
                // Uses the same first-letter key as rowString, so this finds the label created for
                // this row.
                if (cSeat.isSelected && t2.get(cSeat.seatNm.substring(0, 1)) != null)
                    t2.get(cSeat.seatNm.substring(0, 1)).setTextColor(Color.parseColor("#FE0000"));
            }
            generatedButtons.add(b);
            if (rowWrapper2 != null)
                rowWrapper2.addView(b);
            // Updating parent after the button is placed means the next seat with a different Row
            // flushes this row.
            parent = cSeat.Row;
            // Fires once the counter reaches size, so it runs right after the last seat and
            // attaches the final row.
            if (++i == cMap.seats.listCSeat.size()) {
                rowWrapper.addView(rowWrapper3);
                rowWrapper.addView(rowWrapper2);
                wrapper.addView(rowWrapper);
            }
        }

        LinearLayout allWrapper = new LinearLayout(context);
        allWrapper.setOrientation(LinearLayout.HORIZONTAL);

        android.widget.LinearLayout.LayoutParams exitParams = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, totalHeight);
        exitParams.setMargins(10, 0, 10, 0);
        LinearLayout doorLayout = (LinearLayout) inflater.inflate(R.layout.widget_exit_side_layout, null);
        doorLayout.setLayoutParams(exitParams);

        ImageView exitLeft = (ImageView) doorLayout.findViewById(R.id.imageView1);

        exitLeft.setBackgroundResource(R.drawable.right_door_w);

        // Order matters: the left panel, then the grid, then the right panel, laid out
        // horizontally.
        allWrapper.addView(doorLayout);
        allWrapper.addView(wrapper);

        android.widget.LinearLayout.LayoutParams exitParams2 = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, totalHeight);
        exitParams2.setMargins(10, 0, 10, 0);
        LinearLayout doorLayout2 = (LinearLayout) inflater.inflate(R.layout.widget_exit_side_layout, null);
        doorLayout2.setLayoutParams(exitParams2);

        ImageView exitRight = (ImageView) doorLayout2.findViewById(R.id.imageView1);

        exitRight.setBackgroundResource(R.drawable.left_door_w);

        allWrapper.addView(doorLayout2);

        addView(allWrapper);


        android.widget.LinearLayout.LayoutParams exitParams4 = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        exitParams4.setMargins(0, 10, 0, 10);
        LinearLayout doorLayout4 = (LinearLayout) inflater.inflate(R.layout.widget_exit_top_layout, null);
        doorLayout4.setLayoutParams(exitParams4);

        ImageView exitBottom1 = (ImageView) doorLayout4.findViewById(R.id.imageView1);
        ImageView exitBottom2 = (ImageView) doorLayout4.findViewById(R.id.imageView2);

        exitBottom1.setBackgroundResource(R.drawable.bottom_door_w);
        exitBottom2.setBackgroundResource(R.drawable.bottom_door_w);
        // Exit door codes: 01/02 bottom, 03/04 top, 05/06 sides
        for (int x = 0; x < exitDoors.length; x++) {
            if (exitDoors[x].equals("01")) {
                exitBottom2.setVisibility(View.VISIBLE);
            } else if (exitDoors[x].equals("02")) {
                exitBottom1.setVisibility(View.VISIBLE);
            } else if (exitDoors[x].equals("03")) {
                exitTop2.setVisibility(View.VISIBLE);
            } else if (exitDoors[x].equals("04")) {
                exitTop1.setVisibility(View.VISIBLE);
            } else if (exitDoors[x].equals("05")) {
                doorLayout2.setVisibility(View.VISIBLE);
            } else if (exitDoors[x].equals("06")) {
                doorLayout.setVisibility(View.VISIBLE);
            }
        }

        // Added last so the bottom strip lands below the seat band.
        addView(doorLayout4);

    }

    /**
     * Defers entirely to LinearLayout; the map's size comes from the fixed pixel sizes set on its
     * children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
