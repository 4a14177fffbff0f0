/*
 * Shows the details of one map object in a scrollable panel and turns the shared
 * MapObjectDetailViewModel's output into view changes and dialogs. All wiring happens in
 * onActivityCreated: the action list adapter and close button are bound, then observers are added
 * for dialog requests, detail commands, the current map object and the outgoing conversation
 * state. User input from the action list and from the dialogs goes back to the view model as
 * setting clicks, renames, colour changes and the work done by the dialog listener classes. Every
 * observer uses viewLifecycleOwner, so LiveData delivers events only while the view exists, which
 * keeps the requireView() calls inside them from failing.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner

import app.map.listeners.AttachToChatItemClickListener
import app.map.listeners.DeleteMapObjectListener
import app.map.listeners.GeoFenceAlertListener
import app.map.listeners.ScrollToTopRunnable
import app.map.listeners.SendMapObjectClickListener

import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.ConversationState
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.map.model.MapObject
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.views.NonScrollListView
import com.taldera.map.R
import com.taldera.map.adapters.AttachToChatDialogAdapter
import com.taldera.map.adapters.MapObjectActionListAdapter
import com.taldera.map.models.AttachToChatItem
import com.taldera.map.view.ColorPickerDialog
import com.taldera.map.viewmodel.DetailSettingDialog
import com.taldera.map.viewmodel.Init
import com.taldera.map.viewmodel.MapObjectDetailViewModel
import com.taldera.map.viewmodel.ScrollUpDetailPage
import com.taldera.map.viewmodel.ShowAttachToChatDialog
import com.taldera.map.viewmodel.ShowAvailableActions
import com.taldera.map.viewmodel.ShowCoordinate
import com.taldera.map.viewmodel.ShowDeleteDialog
import com.taldera.map.viewmodel.ShowDistanceAway
import com.taldera.map.viewmodel.ShowEditColorDialog
import com.taldera.map.viewmodel.ShowEditGeoFenceDialog
import com.taldera.map.viewmodel.ShowEditNameDialog
import com.taldera.map.viewmodel.ShowLastReceivedDate
import com.taldera.map.viewmodel.ShowMapObjectDetailCommand
import com.taldera.map.viewmodel.ShowRadius
import com.taldera.map.viewmodel.ShowTitle
import com.taldera.map.viewmodel.ShowTotalDistance

import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Holds no view references in fields; each handler looks up its views by id when an event arrives,
 * so nothing goes stale when the view is rebuilt.
 */
class MapObjectDetailsFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments of
     * that activity see the same instances and the same LiveData.
     */
    val viewModel: MapObjectDetailViewModel by sharedViewModel()
    internal val outgoingMessagesViewModel: OutgoingMessagesViewModel by sharedViewModel()
    internal val deepNavigation: DeepNavigation by inject()


    /**
     * Set only by newInstance; reading it on an instance built any other way throws, since
     * lateinit has no default.
     */
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner

    /**
     * Assigned in onActivityCreated only when a context is present; a ShowAvailableActions command
     * arriving before that would throw on access.
     */
    private lateinit var mapObjectActionListAdapter: MapObjectActionListAdapter

    /**
     * Null until mapObjectsLiveDataMutable first emits, then always the latest object displayed.
     */
    internal var mapObject: MapObject? = null

    object AttachToChatObserver : Observer<List<AttachToChatItem>> {
        override fun onChanged(attachToChatList: List<AttachToChatItem>?) {

        }
    }

    //region INITIALIZATION
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Adapter creation and list binding are skipped when the fragment has no context.
        this.context?.let { context ->
            val adapterListener = object : MapObjectActionListAdapter.MapObjectDetailsAdapterListener {
                override fun onSettingClicked(settingName: String) {
                    // Only the tapped setting's name crosses to the view model; deciding what it
                    // does happens there.
                    viewModel.processDeviceSettingClick(settingName)
                }
            }

            mapObjectActionListAdapter = MapObjectActionListAdapter(context, adapterListener)

            // The list sits inside the page's scroll view, so the whole page scrolls as one.
            val listView = requireView().findViewById<NonScrollListView>(R.id.listView)
            listView.adapter = mapObjectActionListAdapter
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel.closeMapDetailWindows()
            }
        })

        // Attaching an observer keeps attachToChatListLiveData active for as long as the view
        // lives.
        viewModel.attachToChatListLiveData.observe(viewLifecycleOwner, AttachToChatObserver)

        // Dialog requests arriving while no activity is attached are dropped, not queued.
        viewModel.dialogs.observe(viewLifecycleOwner, object : Observer<DetailSettingDialog> {
            override fun onChanged(model: DetailSettingDialog) {
                activity?.let { activity ->
                    when (model) {
                        is ShowDeleteDialog -> {
                            // A null cancel listener means the cancel button just dismisses; only
                            // the delete button hands the model and a fragment wrapper to
                            // DeleteMapObjectListener.
                            AlertDialog.Builder(activity).apply {

                                this.setTitle(model.title)
                                        .setMessage(model.body)
                                        .setNegativeButton(R.string.alert_cancel, null)
                                        .setPositiveButton(
                                                R.string.delete,
                                                DeleteMapObjectListener(DialogObserver(this@MapObjectDetailsFragment), model)
                                        )
                                // Builder.show() creates and shows the dialog in one step.
                                this.show()
                            }
                        }

                        is ShowEditNameDialog -> {
                            // A null lengthLimit falls back to
                            // MapFragment.MAP_OBJECT_NAME_MAX_LENGTH.
                            AlertManager(activity).showAlertDialogWithInputField(
                                    model.title,
                                    model.body,
                                    "",
                                    "",
                                    model.lengthLimit
                                            ?: MapFragment.MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = object : AlertManager.InputDialogListener {
                                        override fun onSave(inputtedText: String?) {
                                            // The title changes on screen at once, before the view
                                            // model handles the rename; a null input shows empty
                                            // text and is passed on as an empty string.
                                            requireView().findViewById<TextView>(R.id.titleTextView).text = inputtedText
                                            viewModel.renameMapObject(inputtedText ?: "")
                                        }
                                    })
                        }

                        is ShowEditColorDialog -> {

                            // The picker opens with the object's current colour preselected; a
                            // chosen colour goes straight to the view model as an Int.
                            ColorPickerDialog(activity)
                                    .setTitle(model.title)
                                    .setSelectedColor(model.pickedColor)
                                    .setColorPickerListener(object : ColorPickerDialog.ColorPickerListener {
                                        override fun onColorSelected(color: Int) {
                                            viewModel.changeMapObjectColor(color)
                                        }
                                    })
                                    .show()
                        }

                        is ShowEditGeoFenceDialog -> {
                            // No buttons are added, so the choice is handled only by
                            // GeoFenceAlertListener; model.index marks the item checked on open.
                            AlertDialog.Builder(activity)
                                    .setTitle(model.title)
                                    .setSingleChoiceItems(
                                            model.singleChoiceItems, model.index,
                                            GeoFenceAlertListener(DialogObserver(this@MapObjectDetailsFragment), model)
                                    )
                                    .show()
                        }

                        is ShowAttachToChatDialog -> {
                            // Shared between the item click and the send button; holds the picked chat
                            val selectedItem = Ref.ObjectRef<AttachToChatItem?>()
                            // Cleared for each new dialog so a pick from an earlier dialog cannot
                            // carry over.
                            selectedItem.element = null
                            val attachToChatList = model.attachToChatList

                            val attachToChatAdapter = AttachToChatDialogAdapter(
                                    activity, attachToChatList
                            )

                            // The adapter's click listener is null because item clicks are set on
                            // the list view once the dialog exists.
                            val listDialog = AlertDialog.Builder(activity)
                                    .setTitle(model.title)
                                    .setAdapter(attachToChatAdapter, null)
                                    .setNegativeButton("cancel", null)
                                    .setPositiveButton(
                                            "Send", SendMapObjectClickListener(
                                            selectedItem,
                                            DialogObserver(this@MapObjectDetailsFragment),
                                            model
                                    )
                                    )
                                    .create()

                            // listView is only available after create(); this listener gets the
                            // same Ref as the send listener, so both see one pick, plus the dialog
                            // itself.
                            listDialog.listView.onItemClickListener =
                                    AttachToChatItemClickListener(
                                            selectedItem,
                                            listDialog,
                                            DialogObserver(this@MapObjectDetailsFragment),
                                            model
                                    )

                            // show() must come first: getButton returns null until the dialog is
                            // shown.
                            listDialog.show()
                            val sendButton = listDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            // Send starts disabled so it cannot run while selectedItem is still
                            // null.
                            sendButton.isEnabled = false
                        }
                    }
                }
            }
        })

        // Each command updates one section of the page; sections become visible only when their
        // command arrives.
        viewModel.showObjectDetailCommand.observe(viewLifecycleOwner, object : Observer<ShowMapObjectDetailCommand> {
            override fun onChanged(command: ShowMapObjectDetailCommand?) {
                when (command) {

                    is Init -> {
                        // Resets the optional sections to hidden for a new object. The date text
                        // is not reset here, and no command in this observer ever makes
                        // locationFrequencyView visible again.
                        requireView().findViewById<LinearLayout>(R.id.locationFrequencyView).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.coordinatesView).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.radiusView).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.totalDistanceView).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.distanceView).visibility = View.GONE
                    }

                    is ShowTitle -> {
                        requireView().findViewById<TextView>(R.id.titleTextView).text = command.title
                    }

                    is ShowLastReceivedDate -> {
                        // Unlike the other sections, only the date TextView itself is shown, not a
                        // wrapping layout.
                        requireView().findViewById<TextView>(R.id.dateTextView).text = command.lastReceived
                        requireView().findViewById<TextView>(R.id.dateTextView).visibility = View.VISIBLE
                    }

                    is ShowTotalDistance -> {
                        requireView().findViewById<TextView>(R.id.totalDistanceTextView).text = command.distance
                        requireView().findViewById<LinearLayout>(R.id.totalDistanceView).visibility = View.VISIBLE
                    }

                    is ShowDistanceAway -> {
                        requireView().findViewById<TextView>(R.id.distanceTextView).text = command.distance
                        requireView().findViewById<LinearLayout>(R.id.distanceView).visibility = View.VISIBLE
                    }

                    is ShowCoordinate -> {
                        requireView().findViewById<LinearLayout>(R.id.coordinatesView).visibility = View.VISIBLE
                        // Four decimals in the device locale: latitude 52.520008 and longitude
                        // 13.404954 give "52.5200, 13.4050", or "52,5200, 13,4050" where the
                        // decimal separator is a comma.
                        requireView().findViewById<TextView>(R.id.coordinatesTextView).text =
                                String.format(Locale.getDefault(), "%.4f, %.4f", command.latlng.latitude, command.latlng.longitude)
                    }

                    is ShowRadius -> {
                        requireView().findViewById<TextView>(R.id.radiusTextView).text = command.radius
                        requireView().findViewById<LinearLayout>(R.id.radiusView).visibility = View.VISIBLE
                    }

                    is ShowAvailableActions -> {
                        // With notifying off, clear and addAll don't each refresh the list; the
                        // one notifyDataSetChanged call redraws it once with the new actions.
                        mapObjectActionListAdapter.setNotifyOnChange(false)
                        mapObjectActionListAdapter.clear()
                        mapObjectActionListAdapter.addAll(command.availableActions)
                        mapObjectActionListAdapter.notifyDataSetChanged()
                    }

                    is ScrollUpDetailPage -> {
                        // The scroll is posted to the view's queue so it runs after the current
                        // event, once content changed by earlier commands is laid out; with no
                        // view the command is skipped.
                        view?.findViewById<ScrollView>(R.id.scrollView)?.post(
                            ScrollToTopRunnable(
                                DetailsScrollOwner(this@MapObjectDetailsFragment)
                            )
                        )
                    }

                    else -> {}
                }
            }
        })

        // This LiveData must never emit null, since the !! would throw.
        viewModel.mapObjectsLiveDataMutable.observe(viewLifecycleOwner, object : Observer<MapObject> {
            override fun onChanged(mapObject: MapObject?) {
                // The view model turns the object into detail commands; the field is set only
                // afterwards, so it still holds the previous object while displayMapObject runs.
                viewModel.displayMapObject(mapObject!!)
                this@MapObjectDetailsFragment.mapObject = mapObject
            }
        })


        // Only the relay and listen-only states produce a toast; null and every other state are
        // ignored.
        outgoingMessagesViewModel.conversationState.observe(viewLifecycleOwner, object : Observer<ConversationState> {
            override fun onChanged(conversationState: ConversationState?) {
                conversationState?.let {
                    when (it) {
                        ConversationState.RELAY_ON -> {
                            // The inner it is the context, shadowing the state.
                            context?.let {
                                it.showQuickToast(it.getString(R.string.nack_operation_mode_message))
                            }
                        }

                        ConversationState.LISTEN_ONLY_ON -> {
                            context?.let {
                                it.showQuickToast(it.getString(R.string.nack_listen_only_mode_message))
                            }
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resources.getStringArray(R.array.map_object_action_list)
    }

    /**
     * Inflated without attaching: container only supplies layout parameters, and the fragment
     * manager adds the view itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map_object_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lets the dialog listeners reach the fragment that showed the dialog.
     */
    class DialogObserver(@JvmField val fragment: MapObjectDetailsFragment)

    /**
     * Lets the scroll runnable reach the fragment whose details page it scrolls.
     */
    class DetailsScrollOwner(@JvmField val fragment: MapObjectDetailsFragment)

    companion object {
        @JvmStatic
        fun newInstance(viewModelStoreOwner: ViewModelStoreOwner): MapObjectDetailsFragment {
            return MapObjectDetailsFragment().apply {
                this.viewModelStoreOwner = viewModelStoreOwner
            }
        }
    }

}
