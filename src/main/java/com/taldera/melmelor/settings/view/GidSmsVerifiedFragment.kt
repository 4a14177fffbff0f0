/*
 * Collects an SMS verification code typed one digit per field into five EditText fields and sends
 * it to a SetGidViewModel shared with the activity. A single text watcher, key listener and
 * editor-action listener are attached to each EditText inside digitsLayout. Together they keep
 * each field to its newest character, move focus forward on input and backward on delete, and call
 * invalidateOptionsMenu after edits. That rebuild lets onCreateOptionsMenu offer the done action
 * only when all fields are filled, and choosing done passes the joined code to verifySMS. The view
 * model's state LiveData then either shows an error toast or navigates to the profile screen.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.utilities.AppUtils
import com.taldera.onboarding.gid.SetGidViewModel
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.fragment_gidverification.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class GidSmsVerifiedFragment : ToolbarFragment() {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity rather than to
     * this fragment.
     */
    private val setGidViewModel by sharedViewModel<SetGidViewModel>()

    /**
     * Holds the characters inserted by the latest edit, which onTextChanged records before
     * afterTextChanged runs.
     */
    private var lastInput: String? = null

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if(s.toString().isNotEmpty()){
                // When a field already holds a digit and another is typed, the whole text is
                // replaced by just the inserted characters. For example, "3" plus a typed "7"
                // becomes "37", lastInput is "7", and the field ends up holding "7". The nested
                // callback from replace then sees one character and does not replace again.
                if(s.toString().length>1){
                    if (lastInput?.isNotEmpty() == true) {
                        s?.replace(0,s.length,lastInput)
                        lastInput=""
                    }
                }

                // Rebuilds the menu so onCreateOptionsMenu can check again whether the code is
                // complete.
                activity?.invalidateOptionsMenu()

                // Move focus to the digit after the one that just changed
                when {
                    // One watcher serves all five fields, so the changed field is found by
                    // comparing its Editable instance, and focus moves one field forward.
                    s === digit1EditText.text -> {
                        digit2EditText.requestFocus()
                    }
                    s === digit2EditText.text -> {
                        digit3EditText.requestFocus()
                    }
                    s === digit3EditText.text -> {
                        digit4EditText.requestFocus()
                    }
                    s === digit4EditText.text -> {
                        digit5EditText.requestFocus()
                    }
                    s === digit5EditText.text -> {
                        digitsLayout.requestFocus()
                        AppUtils.hideSoftKeyboard(digitsLayout,context)
                    }
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For inserted text, start to start + count is exactly the new characters, such as "7"
            // when typing after "3".
            lastInput = s?.subSequence(start, start + count).toString()
        }
    }


    private val digitKeyListener = View.OnKeyListener { v, keyCode, event ->
        var consumed = false
        // Back is consumed on key-up, taking focus off the digit fields. The other keys fall
        // through to the field's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                digitsLayout.requestFocus()

                activity?.invalidateOptionsMenu()
                return@OnKeyListener true
            }
        }
        // Delete works on key-down. It moves focus one field back and clears the field where
        // delete was pressed, so the earlier field's digit stays in place. The first field has no
        // earlier field, so it is only cleared.
        if(keyCode==KeyEvent.KEYCODE_DEL){
            if (event.action == KeyEvent.ACTION_DOWN) {
                if(v is EditText){
                    when (v) {
                        digit2EditText -> {
                            digit1EditText.requestFocus()
                        }
                        digit3EditText -> {
                            digit2EditText.requestFocus()
                        }
                        digit4EditText -> {
                            digit3EditText.requestFocus()
                        }
                        digit5EditText -> {
                            digit4EditText.requestFocus()
                        }
                    }
                    v.setText("")
                    activity?.invalidateOptionsMenu()
                }
            }
        }
        // Always false, so the EditText still gets its own handling of the delete key.
        return@OnKeyListener consumed
    }

    private val editorActionListener =
            TextView.OnEditorActionListener { v, actionId, event ->
                if(v is EditText){
                    // Next and Done both advance to the following field. The last field instead
                    // takes focus off the digits and hides the keyboard.
                    if(actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_DONE){

                        when (v) {
                            digit1EditText -> {
                                digit2EditText.requestFocus()
                            }
                            digit2EditText -> {
                                digit3EditText.requestFocus()
                            }
                            digit3EditText -> {
                                digit4EditText.requestFocus()
                            }
                            digit4EditText -> {
                                digit5EditText.requestFocus()
                            }
                            digit5EditText -> {
                                digitsLayout.requestFocus()
                                AppUtils.hideSoftKeyboard(v,context)
                            }
                        }
                    }
                    activity?.invalidateOptionsMenu()
                }

                // Returning false leaves the IME's default action handling in place.
                return@OnEditorActionListener false
            }



    /**
     * Joins the text of each EditText child in layout order and skips any other kind of child. The
     * result is never null, and it is shorter than the field count while any field is empty.
     */
    private fun getVerificationCode(): String? {
        val builder = StringBuilder()
        val digitsLayoutChildCount = digitsLayout.childCount
        for(i in 0 until digitsLayoutChildCount){
            if(digitsLayout.getChildAt(i) is EditText){
                val digitEditText = digitsLayout.getChildAt(i) as EditText
                builder.append(digitEditText.text.toString())
            }
        }
        return builder.toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val digitsLayoutChildCount = digitsLayout.childCount
        for(i in 0 until digitsLayoutChildCount){
            if(digitsLayout.getChildAt(i) is EditText){
                // The same three listener instances are shared by every field, which is why each
                // listener tells the fields apart by identity.
                digitsLayout.getChildAt(i).setOnKeyListener(digitKeyListener)
                (digitsLayout.getChildAt(i) as EditText).setOnEditorActionListener(editorActionListener)
                (digitsLayout.getChildAt(i) as EditText).addTextChangedListener(textWatcher)
            }
        }

        // The request is posted so that focus is set after the view has been attached and laid
        // out.
        digit1EditText.post { digit1EditText.requestFocus() }


        // Observe viewModel states
        setGidViewModel.setGidStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (it) {
                    SetGidViewModel.SetGidUIState.VERIFICATION_CODE_ERROR -> {
                        context?.showQuickToast(getString(R.string.verification_code_incorrect))
                    }
                    SetGidViewModel.SetGidUIState.NAVIGATE_TO_NEXT_PAGE -> {
                        findNavController().navigate(R.id.action_gidSmsVerifiedFragment_to_profileFragment2)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The done menu appears only when the code's length equals digitsLayout's child count. For
        // example, five filled fields give 5 == 5. A single empty field gives 4, and the empty
        // menu is shown instead.
        if(getVerificationCode()?.length==digitsLayout.childCount){
            inflater.inflate(R.menu.menu_gidverification, menu)
        } else {
            inflater.inflate(R.menu.menu_empty, menu)
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gidverification, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_done -> {
                // The result of verification comes back asynchronously through
                // setGidStateLiveData, not from this call.
                getVerificationCode()?.let { setGidViewModel.verifySMS(it) }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
