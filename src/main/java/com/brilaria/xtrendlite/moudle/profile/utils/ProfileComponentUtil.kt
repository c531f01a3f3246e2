/*
 * Builds profile form rows from ComponentObj descriptions and later reads them back or pre-fills
 * them. addComponent inflates an input or radio row, stores the ComponentObj in the row's tag and
 * appends the row to the parent. collectValues and fillValue walk the parent's direct children and
 * use that tag to find each row's type and paramName. Every child of the parent must therefore
 * come from addComponent, because a child without a ComponentObj tag makes the cast fail. Radio
 * options keep their submitted value in each button's tag.
 */
package com.brilaria.xtrendlite.moudle.profile.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.model.ComponentObj
import com.google.android.material.textfield.TextInputLayout
import com.rynatsa.xtrendlite.R

class ProfileComponentUtil{

    companion object{
        const val TYPE_INPUT = 1
        const val TYPE_RADIO = 2


        /**
         * Writes one entry per row into map keyed by paramName, overwriting any existing key. For
         * example, an input row "name" holding "Ann" gives map["name"] = "Ann", and an empty field
         * gives an empty string.
         */
        fun collectValues(map: HashMap<String, String>, parent: ViewGroup){
            val childCount=parent.childCount
            for(index in 0 until childCount){
                val component_view=parent.getChildAt(index)
                val co= component_view.tag as ComponentObj
                if(co.type==TYPE_INPUT){
                    val et= component_view.findViewById<EditText>(R.id.et)
                    et?.let { map[co.paramName]=it.text.toString() }
                }
                else if(co.type==TYPE_RADIO){
                    val rg = component_view.findViewById<RadioGroup>(R.id.radio_group)
                    if (rg != null) {
                        val radioButtonCount=rg.childCount
                        for(index in 0 until radioButtonCount){
                            val radioButton = rg.getChildAt(index) as RadioButton
                            // Only the first checked button counts; if none is checked, the row
                            // adds no entry and the key may be missing from map.
                            if(radioButton.isChecked){
                                map[co.paramName]=radioButton.tag as String
                                break
                            }
                        }
                    }
                }
            }
        }

        /**
         * Component types other than TYPE_INPUT and TYPE_RADIO inflate nothing and add no row.
         */
        fun addComponent(parent: ViewGroup, component: ComponentObj){
            var cv:View?=null
            if(component.type==TYPE_INPUT){
                cv=LayoutInflater.from(parent.context).inflate(R.layout.profile_component_input, parent, false)
                val til = cv.findViewById<TextInputLayout>(R.id.til)
                til.hint=component.showName
            }
            else if(component.type==TYPE_RADIO){
                cv=LayoutInflater.from(parent.context).inflate(R.layout.profile_component_radio, parent, false)
                val tv_label=cv.findViewById<TextView>(R.id.tv_label)
                val rg = cv.findViewById<RadioGroup>(R.id.radio_group)
                component.values?.forEach{
                    // 创建单选按钮
                    val radioButton = LayoutInflater.from(parent.context)
                        .inflate(R.layout.profile_component_radio_btn, rg, false) as RadioButton
                    // The tag carries the option's value, which collectValues reads back and
                    // fillValue matches against.
                    radioButton.tag = it.value
                    radioButton.text=it.showName
                    rg.addView(radioButton)
                    // The button is checked only after addView, so the RadioGroup sees the change
                    // and can keep a single selection.
                    radioButton.isChecked=it.isDefault==1
                }
                tv_label.text=component.showName
            }
            if(cv!=null){
                cv.tag=component
                parent.addView(cv)
            }
        }


        /**
         * Locks the first row whose paramName equals key to the given value; a null group or no
         * matching row does nothing. For example, key "gender" with value "F" on a radio row
         * checks the button tagged "F" and makes every button in that group unclickable.
         */
        fun fillValue(component_group: ViewGroup?, key: String, value: String?) {

            component_group?.let {
                val childCount=it.childCount
                for(index in 0 until childCount){
                    val component_view=it.getChildAt(index)
                    val co= component_view.tag as ComponentObj
                    if(key==co.paramName){
                        if(co.type==TYPE_INPUT){
                            val et= component_view.findViewById<EditText>(R.id.et)
                            et?.setText(value)
                            // The field is disabled after filling, so the pre-filled value cannot
                            // be edited.
                            et?.isEnabled=false
                        }
                        else if(co.type==TYPE_RADIO){
                            val rg = component_view.findViewById<RadioGroup>(R.id.radio_group)
                            if (rg != null) {
                                // With a null value the radio row is left as it is, neither
                                // changed nor locked.
                                if(value!=null){
                                    val radioButtonCount=rg.childCount
                                    for(index in 0 until radioButtonCount){
                                        (rg.getChildAt(index) as RadioButton).let {
                                            if(value== it.tag){
                                                it.isChecked=true
                                            }
                                            it.isClickable=false
                                        }
                                    }
                                }
                            }
                        }
                        // Returns after the first match, so later rows with the same paramName are
                        // not filled.
                        return
                    }
                }
            }
        }
    }
}
