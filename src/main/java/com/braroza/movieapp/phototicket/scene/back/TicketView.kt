/*
 * Builds the back face of a photo ticket. Every constructor inflates one layout into this
 * ConstraintLayout, then copies the reservation held in PhotoValue.reserveTickInfo into its text
 * views. Regular and bold typefaces are loaded from bundled font assets once per inflation and
 * shared across the fields. The screening line joins a reformatted date, the start and end times
 * and a screen number. The ticket data is read only during construction, so it must be set in
 * PhotoValue before the view is created, and later changes are not shown.
 */
package com.braroza.movieapp.phototicket.scene.back

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R

import java.text.SimpleDateFormat
import java.util.Locale

class TicketView : ConstraintLayout  {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false so the child gets layout params from this parent, then
        // added explicitly on the next line.
        val view = inflater.inflate(R.layout.layout_back_ticket, this, false)
        addView(view)

        initView(view)
    }

    private fun initView(view: View) {
        // With no reservation set, the inflated layout is still shown but keeps its default texts
        // and fonts.
        val ticketInfo = PhotoValue.reserveTickInfo ?: return

        val typeFace = Typeface.createFromAsset(context.assets, "fonts/NanumBarunGothic.otf")
        val typeFaceBold = Typeface.createFromAsset(context.assets, "fonts/NanumBarunGothicBold.otf")

        // 영화 구분
        view.findViewById<TextView>(R.id.tvMovieKind).apply {
            typeface = typeFace
            text = ticketInfo.movieKind
        }

        // 영화 나이
        view.findViewById<TextView>(R.id.tvMovieGrade).apply {
            typeface = typeFace
            text = ticketInfo.movieGrade
        }

        // 영화명
        view.findViewById<TextView>(R.id.tvMovieName).apply {
            typeface = typeFaceBold
            text = ticketInfo.movieName
        }

        // 영화명 영문
        view.findViewById<TextView>(R.id.tvMovieNameEng).apply {
            typeface = typeFace
            text = ticketInfo.movieNameEng
        }

        // 영화관
        view.findViewById<TextView>(R.id.tvCinemaName).apply {
            typeface = typeFaceBold
            text = ticketInfo.cinemaName
        }

        // 상영시간
        view.findViewById<TextView>(R.id.tvScreenDate).apply {
            val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
            val outputFormat = SimpleDateFormat("yyyy.MM.dd(E)", Locale.KOREA)

            typeface = typeFace
            // The yyyyMMdd string is parsed and reprinted as year.month.day with a Korean weekday
            // name; if the date is null, the view keeps its layout text.
            ticketInfo.screenDate?.let {
                inputFormat.parse(it)
            }?.let { dt ->
                val date = outputFormat.format(dt)

                // A screen number such as "03" becomes 3, and null or non-numeric values show as
                // 0.
                val screenNumber = ticketInfo.screenNumber?.toIntOrNull() ?: 0
                text = "$date ${ticketInfo.screenTimeStart} ~ ${ticketInfo.screenTimeEnd} ($screenNumber\ud68c)"
            }
        }

        // 상영관명
        view.findViewById<TextView>(R.id.tvMovieKind2).apply {
            typeface = typeFace
            text = ticketInfo.screenName
        }

        // 좌석
        view.findViewById<TextView>(R.id.tvSeat).apply {
            typeface = typeFace
            text = ticketInfo.seat
        }

        // 회원정보
        view.findViewById<TextView>(R.id.tvUserInfo).apply {
            typeface = typeFace
            text = ticketInfo.userInfo
        }

        // 회원예매번호
        view.findViewById<TextView>(R.id.tvMemberReserveNo).apply {
            typeface = typeFaceBold
            text = "\uc608\ub9e4\ubc88\ud638 : ${ticketInfo.memberReserveNo}"
        }

        // 회원예매설명
        view.findViewById<TextView>(R.id.tvMemberReserveDesc).apply {
            // Only the font is applied here; the description text comes from the layout.
            typeface = typeFace
        }
    }
}
