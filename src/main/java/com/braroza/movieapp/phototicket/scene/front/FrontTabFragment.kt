/*
 * Hosts a row of five text tabs for choosing an editing mode and reports each choice through
 * selectListener. The tab views are collected once the view exists. selectTab then restyles them
 * so only the chosen tab is red and bold, records the previous and current mode, and notifies the
 * listener. FrameSize is selected at startup, and moveToPrevTab returns to whichever mode was
 * active before the last selection.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.braroza.movieapp.phototicket.R

class FrontTabFragment : Fragment() {

    enum class Type { FrameSize, Filter, Adjust, Text, Sticker }

    private var selectedTab: TextView? = null

    /**
     * Called with the chosen type on every selection, including the initial FrameSize one if it is
     * set before onActivityCreated; when null, selections still restyle the tabs.
     */
    var selectListener: ((Type) -> Unit)? = null
    private var currentType: Type = Type.FrameSize
    private var prevType: Type = Type.FrameSize

    /**
     * Filled in initView in the same order as Type; selectTab resets every entry before
     * highlighting one.
     */
    private val tabs = arrayListOf<TextView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_front, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so requireView() inside initView returns the inflated layout.
        initView()
    }

    private fun initView() {
        // 프레임 사이즈
        requireView().findViewById<TextView>(R.id.btnFrameSize).apply {
            setOnClickListener {
                selectTab(Type.FrameSize)
            }
        }.also {
            tabs.add(it)
        }

        // 사진 필터
        requireView().findViewById<TextView>(R.id.btnFilter).apply {
            setOnClickListener {
                selectTab(Type.Filter)
            }
        }.also {
            tabs.add(it)
        }

        // 색상 조절
        requireView().findViewById<TextView>(R.id.btnAdjust).apply {
            setOnClickListener {
                selectTab(Type.Adjust)
            }
        }.also {
            tabs.add(it)
        }

        // 텍스트 입력
        requireView().findViewById<TextView>(R.id.btnText).apply {
            setOnClickListener {
                selectTab(Type.Text)
            }
        }.also {
            tabs.add(it)
        }

        // 스티커
        requireView().findViewById<TextView>(R.id.btnSticker).apply {
            setOnClickListener {
                selectTab(Type.Sticker)
            }
        }.also {
            tabs.add(it)
        }

        // With currentType already FrameSize, the selection below leaves prevType as FrameSize
        // too.
        currentType = Type.FrameSize
        selectTab(Type.FrameSize)
    }

    fun moveToPrevTab() {
        // Because selecting also updates prevType, repeated calls flip between two tabs: after
        // FrameSize, Filter, Text, one call returns to Filter and the next goes back to Text.
        selectTab(prevType)
    }

    fun selectTab(type: Type) {
        if (this.view == selectedTab) return

        // 각 탭 스타일 설정 초기화
        tabs.forEach { tab ->
            tab.setTextColor(Color.parseColor("#888888"))
            tab.setTypeface(null, Typeface.NORMAL)
        }

        prevType = currentType
        currentType = type

        // 선택한 탭 스타일 설정
        val tab = when (type) {
            Type.FrameSize -> requireView().findViewById<TextView>(R.id.btnFrameSize)
            Type.Filter -> requireView().findViewById<TextView>(R.id.btnFilter)
            Type.Adjust -> requireView().findViewById<TextView>(R.id.btnAdjust)
            Type.Text -> requireView().findViewById<TextView>(R.id.btnText)
            Type.Sticker -> requireView().findViewById<TextView>(R.id.btnSticker)
        }.apply {
            setTextColor(Color.parseColor("#fb4357"))
            setTypeface(null, Typeface.BOLD)
        }

        selectedTab = tab

        selectListener?.invoke(type)
    }
}
