/*
 * A three-button tab bar that picks the back side of a photo ticket: ticket, text or empty. Once
 * the activity is created, initView wires each button to selectTab, stores the buttons in tabs and
 * selects TICKET by default. Each selection restyles every button, writes the chosen type's code
 * into PhotoValue's payment data and then calls selectListener. The default TICKET callback only
 * reaches a listener that was assigned before onActivityCreated ran.
 */
package com.braroza.movieapp.phototicket.scene.back

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R

class BackTabFragment: Fragment() {

    /**
     * Each code is passed on as the backside image code in the payment data.
     */
    enum class Type(val code: String) {
        TICKET("0801"),
        TEXT("0802"),
        EMPTY("0803")
    }

    var selectListener: ((Type) -> Unit)? = null

    /**
     * Holds the three buttons in the order initView adds them; selectTab resets all of them before
     * highlighting one.
     */
    private val tabs = ArrayList<Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_back, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
    }

    private fun initView() {
        requireView().findViewById<Button>(R.id.btnTicket).setOnClickListener {
            selectTab(Type.TICKET)
        }
        tabs.add(requireView().findViewById(R.id.btnTicket))

        requireView().findViewById<Button>(R.id.btnText).setOnClickListener {
            selectTab(Type.TEXT)
        }
        tabs.add(requireView().findViewById(R.id.btnText))

        requireView().findViewById<Button>(R.id.btnEmpty).setOnClickListener {
            selectTab(Type.EMPTY)
        }
        tabs.add(requireView().findViewById(R.id.btnEmpty))

        // Runs after every button is in tabs, so the reset loop covers all three.
        selectTab(Type.TICKET)
    }

    private fun selectTab(type: Type) {
        tabs.forEach {
            it.setTextColor(Color.parseColor("#888888"))
            it.setTypeface(null, Typeface.NORMAL)
        }
        // The chosen button is looked up again by id rather than taken from tabs, so the order of
        // tabs does not matter here.
        when (type) {
            Type.TICKET -> requireView().findViewById<Button>(R.id.btnTicket)
            Type.TEXT -> requireView().findViewById<Button>(R.id.btnText)
            Type.EMPTY -> requireView().findViewById<Button>(R.id.btnEmpty)
        }.also {
            it.setTextColor(Color.parseColor("#fb4357"))
            it.setTypeface(null, Typeface.BOLD)
        }

        // Only the selected back type's code is set; all other payment fields keep their defaults
        PhotoValue.setPaymentData(imageCode_backside = type.code)

        // Called last, so the listener sees the payment data already updated.
        selectListener?.invoke(type)
    }
}
