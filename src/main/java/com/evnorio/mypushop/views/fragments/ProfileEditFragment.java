/*
 * Shows the current user's profile in a pager page and lets the user edit and save it.
 * UsersController delivers the user on each resume through the Observer methods, and init copies
 * it into the bound views. The toolbar's edit and save items switch between a read-only view mode
 * and an edit mode that locks the pager and recolours the bars. A runnable stack from the base
 * page class tracks edit state: entering edit mode pushes a runnable that leaves it, and the first
 * text, date or sex change pushes a second one that shows a discard confirmation. Save only
 * reaches the server when that second entry exists, while a picked profile image is uploaded at
 * once after a storage-permission check.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.FragmentEditProfileBinding;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.ImageFilePath;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.utils.ManagementDate;
import com.evnorio.mypushop.utils.MySnackBar;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.DataPickerDialogNew;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own toolbar menu listener, image click listener and observer of the current-user
 * stream, so all of those callbacks share the fields below.
 */
public class ProfileEditFragment extends MyFragmentPagerAdapter.PageFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener, Observer<User> {

    //region Costants instance
    private static final int INTENT_IMAGE_ATTACHMENT = 123;
    //endregion

    //region Base Instance
    private int res = 1;
    /**
     * Set by the first text change. Cleared at the end of init and when edit mode starts, so
     * programmatic setText calls and earlier edits do not count as user changes.
     */
    private boolean onTextChanged = false;
    /**
     * Re-entry guard for save: set while an update is in flight so repeated save taps return at
     * once, and cleared when the delayed success callback runs or validation fails.
     */
    private boolean stopSave = false;
    /**
     * Root view kept from onViewCreated; save posts the delayed end of the update on it.
     */
    private View view;
    Context mContext;
    FragmentEditProfileBinding fragmentProfileBinding;
    //endregion

    //region Fields Instance

    private String email, nation, telephone, address, city, province, sex, lastName;
    /**
     * Birth date shown on the date button: init loads it from the user, the picker replaces it,
     * and save sends it only when non-null.
     */
    private Date birthDate;

    //endregion

    //region Base Methods

    private User user;
    /**
     * Filled in init with the name, surname and email fields under fixed keys.
     */
    private HashMap<String, EditText> checkFields;

    /**
     * Creates the page with an empty argument bundle; nothing in this class reads arguments.
     */
    public static ProfileEditFragment newInstance() {
        ProfileEditFragment f = new ProfileEditFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Starting in view mode here touches the binding, so this relies on onCreateView having
        // run first.
        inflater.inflate(R.menu.menu_save_check, menu);
        setToolbarEditMode(false);

        //  add watcher (modifiche no salvate) dopo l'inizializzazione dell'oggetto
        fragmentProfileBinding.name.addTextChangedListener(tw);
        // All eight text fields share one watcher, so a single flag covers the whole form.
        fragmentProfileBinding.surname.addTextChangedListener(tw);
        fragmentProfileBinding.address.addTextChangedListener(tw);
        fragmentProfileBinding.nation.addTextChangedListener(tw);
        fragmentProfileBinding.email.addTextChangedListener(tw);
        fragmentProfileBinding.city.addTextChangedListener(tw);
        fragmentProfileBinding.telephone.addTextChangedListener(tw);
        fragmentProfileBinding.province.addTextChangedListener(tw);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkFields and the User that save fills are created once per fragment instance, before
        // any view exists.
        checkFields = new HashMap<>();
        user = new User();
        // Without this, onCreateOptionsMenu is not called and the edit and save items never exist.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks UsersController for fresh user data on each resume. The result arrives through the
        // subscription made just before the request, which is renewed on every resume.
        // User data is loaded off the main thread and delivered on it, because onNext goes
        // straight into init() and touches views.
        UsersController.currentUserObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        Observable.just(1).subscribe(UsersController.userDataRequest);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);

        return fragmentProfileBinding.getRoot();
    }


    @Override
    public void onViewCreated(View theView, Bundle savedInstanceState) {
        super.onViewCreated(theView, savedInstanceState);
        view = theView;

        // Menu clicks come from the activity's toolbar, so this page receives them only through
        // the listener set here.
        activity.getToolbar().setOnMenuItemClickListener(this);


        // The picker writes the chosen date to the button and to birthDate, and a non-null choice
        // in edit mode also arms the discard guard.
        fragmentProfileBinding.insertDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DataPickerDialogNew dpdn = new DataPickerDialogNew();
                // The dialog opens on the current user's stored birth date, not on a date picked
                // earlier in this session.
                dpdn.setDate(UsersController.getCurrent().getBirth_date());
                dpdn.setResponder(new GResponder<Date>() {
                    @Override
                    public void onGResponse(Date param) {
                        if (param != null) {
                            fragmentProfileBinding.insertDateButton.setText(ManagementDate.getIstance().dateFormatUntilYears.format(param));
                            birthDate = param;
                            // Size 1 means edit mode with no guard yet; at size 2 a guard already
                            // exists, so it is not added twice.
                            if (getRunnableStack().size() == 1)
                                getRunnableStack().push(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert();
                                    }
                                });
                        }
                    }
                });
                dpdn.show(activity.getSupportFragmentManager(), "DataPicker");
            }
        });
    }

    /**
     * Copies a delivered user into the fields and views. Null strings become empty text, and the
     * placeholder first name and surname below are shown as blank.
     */
    private void init(User user) {
        if (user.getImage() != null && !user.getImage().isEmpty())
            Glide.with(mContext).load(user.getImage()).into(fragmentProfileBinding.imgProfile);

        // An email containing this substring is not copied, so email keeps its previous value
        // (null at first, shown as empty), and save then falls back to the cached email.
        if (!user.getEmail().contains("store.example"))
            email = user.getEmail();

        address = user.getAddress();
        city = user.getCity();
        province = user.getProvincia();
        birthDate = user.getBirth_date();
        sex = user.getSex();
        telephone = user.getPhone();
        nation = user.getCountry();
        lastName = user.getSurname();
        //region EditText
        fragmentProfileBinding.email.setText(email == null ? "" : email);
        fragmentProfileBinding.address.setText(address == null ? "" : address);
        fragmentProfileBinding.city.setText(city == null ? "" : city);
        fragmentProfileBinding.province.setText(province == null ? "" : province);

        String name = user.getFirstname();
        // Example: a first name of "Utente" shows an empty field, and saving that empty field is
        // then rejected by the required check in save.
        if (name == null || name.equals("Utente"))
            name = "";
        fragmentProfileBinding.name.setText(name);

        String lastName = user.getSurname();
        if (lastName == null || lastName.equals("Anonimo"))
            lastName = "";
        fragmentProfileBinding.surname.setText(lastName);

        //endregion
        //region DataPicker
        if (birthDate != null)
            fragmentProfileBinding.insertDateButton.setText(ManagementDate.getIstance().dateFormatUntilYears.format(birthDate));
        else
            fragmentProfileBinding.insertDateButton.setText("Inserisci data");
        //endregion
        //region Radio Button
        if (sex != null) {
            // Any non-null value other than "M" checks female; with a null sex neither button is
            // checked here, and save then stores "M".
            if (sex.equals("M")) {
                fragmentProfileBinding.male.setChecked(true);
                fragmentProfileBinding.female.setChecked(false);
            } else {
                fragmentProfileBinding.male.setChecked(false);
                fragmentProfileBinding.female.setChecked(true);
            }
        }

        // Both buttons share the listener that arms the discard guard.
        fragmentProfileBinding.female.setOnClickListener(radioClickListner);
        fragmentProfileBinding.male.setOnClickListener(radioClickListner);
        //endregion

        //region Extra TextView
        fragmentProfileBinding.telephone.setText(telephone == null ? "" : telephone);
        fragmentProfileBinding.nation.setText(nation == null ? "" : nation);
        //endregion
        checkFields.put("txtName", fragmentProfileBinding.name);
        checkFields.put("txtLastName", fragmentProfileBinding.surname);
        checkFields.put("txtEmail", fragmentProfileBinding.email);
        // Cleared after the setText calls above, which each fire the text watcher, so those events
        // do not count as user edits.
        onTextChanged = false;
    }

    //endregion

    //region Methods

    private void setToolbarEditMode(boolean editMode) {
        // Edit mode shows only the save item and view mode only the edit item; the image takes
        // clicks only in edit mode.
        activity.getToolbar().getMenu().findItem(R.id.action_edit).setVisible(!editMode);
        activity.getToolbar().getMenu().findItem(R.id.action_save).setVisible(editMode);
        if (editMode) {
            // IMAGE PICKER
            fragmentProfileBinding.imgProfile.setOnClickListener(this);
        } else {
            // IMAGE PICKER
            fragmentProfileBinding.imgProfile.setOnClickListener(null);
        }

        setComponentsEditable(editMode);
    }

    /**
     * Asks the page adapter to lock paging in edit mode and unlock it otherwise, then enables or
     * disables the inputs and recolours toolbar and status bar to match.
     */
    private void setComponentsEditable(boolean editable) {
        if (editable) {
            activity.getToolbar().setTitle(R.string.edit_profile);
            getPageAdapter().execActions("LockPage");
        } else {
            activity.getToolbar().setTitle(R.string.profile);
            getPageAdapter().execActions("UnLockPage");
        }

        setCustomEditable(fragmentProfileBinding.address, editable);
        setCustomEditable(fragmentProfileBinding.email, editable);
        setCustomEditable(fragmentProfileBinding.city, editable);
        if (fragmentProfileBinding.surname != null)
            setCustomEditable(fragmentProfileBinding.surname, editable);
        setCustomEditable(fragmentProfileBinding.name, editable);
        setCustomEditable(fragmentProfileBinding.nation, editable);
        setCustomEditable(fragmentProfileBinding.telephone, editable);
        setCustomEditable(fragmentProfileBinding.province, editable);

        if (fragmentProfileBinding.insertDateButton != null)
            fragmentProfileBinding.insertDateButton.setEnabled(editable);

        if (editable) {
            fragmentProfileBinding.insertDateButton.setAlpha(1f);
            fragmentProfileBinding.frameImage.setAlpha(1f);
        } else {
            // The disabled date button and image frame are drawn at half opacity.
            fragmentProfileBinding.insertDateButton.setAlpha(.5f);
            fragmentProfileBinding.frameImage.setAlpha(.5f);
        }

        fragmentProfileBinding.male.setEnabled(editable);
        fragmentProfileBinding.female.setEnabled(editable);

        // change status bar color
        if (editable) {
            changeStatusBarColor(R.color.indigo700);
            getPageAdapter().execActions("setEditModeColor");
            activity.getToolbar().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.indigo500));


        } else {
            changeStatusBarColor(R.color.colorPrimaryDark);
            getPageAdapter().execActions("setViewModeColor");
            activity.getToolbar().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        }

    }

    private void changeStatusBarColor(int colorId) {
        // setStatusBarColor exists only from API 21, so older devices keep their status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), colorId));
    }

    private void setCustomEditable(EditText editText, boolean editable) {
        editText.setEnabled(editable);
    }

    /**
     * Builds the update from the form fields and sends it. The User sent is the one created in
     * onCreate, carrying only the values set below, not the object delivered to init.
     */
    private void save() {
        if (stopSave)
            return;
        // Set before the mask shows, so a second tap during the request returns early.
        stopSave = true;

        fragmentProfileBinding.saveMask.setVisibility(View.VISIBLE);

        try {
            // Name and surname must be non-empty; a failure throws InvalidFormValue before any
            // request is made, and the catch releases the guard and hides the mask.
            user.setFirstname(EditTextValidator.check(activity, fragmentProfileBinding.name, R.string.reg_name).required().getValue());
            user.setSurname(EditTextValidator.check(activity, fragmentProfileBinding.surname, R.string.reg_name).required().getValue());
            user.setEmail(fragmentProfileBinding.email.getText().toString());
            // An empty email field, for example when init skipped a matching address, sends the
            // cached user's email instead.
            if (user.getEmail().isEmpty())
                user.setEmail(UserManager.getCurrentCached().getEmail());
            user.setAddress(fragmentProfileBinding.address.getText().toString());
            if (birthDate != null)
                user.setBirth_date(birthDate);
            user.setCity(fragmentProfileBinding.city.getText().toString());
            user.setCountry(fragmentProfileBinding.nation.getText().toString());
            user.setPhone(fragmentProfileBinding.telephone.getText().toString());
            user.setProvincia(fragmentProfileBinding.province.getText().toString());

            // Only the female state is read: female unchecked, including neither button checked,
            // saves "M".
            user.setSex(fragmentProfileBinding.female.isChecked() ? "F" : "M");

            UsersController.updateDataUser(user, false, "", new GResponder<User>() {
                @Override
                public void onGResponse(User param) {
                    // The result is handled 300 ms later on the view's thread; both outcomes hide
                    // the mask and release the save guard.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragmentProfileBinding.saveMask.setVisibility(View.GONE);

                            if (param == null) {
                                stopSave = false;
                            } else {
                                stopSave = false;
                                // Example: stack [leave edit mode, guard]. The first pop drops the
                                // guard, the second pops and runs the entry that returns the page
                                // to view mode.
                                getRunnableStack().pop();
                                getRunnableStack().pop().run();
                            }
                        }
                    }, 300);
                }
            }, new GResponder<String>() {
                @Override
                public void onGResponse(String param) {
                    // The error key "email" picks the invalid-email message; any other key shows
                    // the generic error.
                    if (param.equalsIgnoreCase("email"))
                        MySnackBar.setSnackBarError(activity.getWindow().getDecorView().findViewById(android.R.id.content), true, getString(R.string.validationEmailNotValid));
                    else
                        MySnackBar.setSnackBarError(activity.getWindow().getDecorView().findViewById(android.R.id.content), true, getString(R.string.errore));
                }
            });
        } catch (InvalidFormValue e) {
            stopSave = false;
            fragmentProfileBinding.saveMask.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Shows the discard confirmation. After OK, the dismiss handler pops and runs the next stack
     * entry, which after action_edit leaves edit mode; after cancel it pushes a fresh guard so the
     * next attempt asks again.
     */
    private void alert() {
        res = 1;

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);


        builder
                .setTitle("Conferma")
                .setMessage("Tornando indietro, eventuali modifiche non saranno salvate!")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        res = 0;

                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Decided on dismiss rather than in the buttons because OK also dismisses
                        // the dialog, and this way back presses and outside taps count as cancel.
                        if (res != 0) {
                            getRunnableStack().push(new Runnable() {
                                @Override
                                public void run() {
                                    alert();
                                }
                            });
                        } else
                            getRunnableStack().pop().run();

                    }
                })
                .show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items it does not handle return false so they are left to other handlers.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Cleared so the first edit made in this session arms the guard again.
                onTextChanged = false;
                setToolbarEditMode(true);
                // Bottom entry of the edit session: running it returns to view mode. With it the
                // stack size is 1, the state that the guards test for.
                getRunnableStack().push(new Runnable() {
                    @Override
                    public void run() {
                        setToolbarEditMode(false);
                    }
                });
                break;
            case R.id.action_save:
                // More than one entry means a change armed the guard, so the form is saved;
                // otherwise nothing changed and the page just leaves edit mode.
                if (getRunnableStack().size() > 1)
                    save();
                else
                    getRunnableStack().pop().run();
                break;

            default:
                consumed = false;
        }
        return consumed;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgProfile:
                // Picking an image needs storage read access; without it the permission is
                // requested, and onBaseFragmentPermissionResult opens the picker once it is
                // granted.
                if (activity.getPermissionsManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    changeImageProfile();
                } else {
                    activity.getPermissionsManager().requestPermissionNow(Manifest.permission.READ_EXTERNAL_STORAGE,
                            PermissionConst.REQUEST_PERMISSION_CODE, true);
                }
                break;

            case R.id.insert_date_button:
                // Same picker as the listener set in onViewCreated, except that no discard guard
                // is pushed here.
                DataPickerDialogNew dpdn = new DataPickerDialogNew();
                dpdn.setDate(UsersController.getCurrent().getBirth_date());
                dpdn.setResponder(new GResponder<Date>() {
                    @Override
                    public void onGResponse(Date param) {
                        if (param != null) {
                            fragmentProfileBinding.insertDateButton.setText(ManagementDate.getIstance().dateFormatUntilYears.format(param));
                            birthDate = param;
                        }
                    }
                });
                dpdn.show(activity.getSupportFragmentManager(), "DataPicker");
                break;

            default:
                break;
        }
    }

    /**
     * Opens a chooser for any image content; if no app can handle it, the exception is swallowed
     * and nothing happens.
     */
    private void changeImageProfile() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Seleziona l'immagine da caricare"),
                    INTENT_IMAGE_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the image request is handled: the picked URI is resolved to
        // a file path and uploaded at once, apart from save and without touching the runnable
        // stack.
        if (resultCode == BaseActivity.RESULT_OK) {
            if (requestCode == INTENT_IMAGE_ATTACHMENT) {
                String path = ImageFilePath.getPath(getActivity(), data.getData());
                // Sends UsersController's current user with the image flag and path, independent
                // of what the form fields hold.
                UsersController.updateDataUser(UsersController.getCurrent(), true, path, new GResponder<User>() {
                    @Override
                    public void onGResponse(User param) {
                        // On success the image is reloaded from the current user's image value; a
                        // null result shows the server image error.
                        if (param != null) {
                            Glide.with(ProfileEditFragment.this).
                                    load(UsersController.getCurrent().getImage())
                                    .into(fragmentProfileBinding.imgProfile);
                        } else {
                            MySnackBar.setSnackBarError(activity.getWindow().getDecorView().findViewById(android.R.id.content), true, getString(R.string.error_server_image));
                        }
                    }
                }, new GResponder<String>() {
                    @Override
                    public void onGResponse(String param) {
                        // Only the email key gets a message here; other error keys show nothing.
                        if (param.equalsIgnoreCase("email"))
                            MySnackBar.setSnackBarError(activity.getWindow().getDecorView().findViewById(android.R.id.content), true, getString(R.string.validationEmailNotValid));
                    }
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requestCode, permissions, grantResults);
        // Records the first result for storage read and, if granted, continues the image pick that
        // onClick could not start. An empty result array is ignored.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            activity.getPermissionsManager().setGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeImageProfile();
            }
        }
    }


    /**
     * Tapping either sex button arms the discard guard the same way a text change does, without
     * touching onTextChanged.
     */
    private View.OnClickListener radioClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (getRunnableStack().size() == 1)
                getRunnableStack().push(new Runnable() {
                    @Override
                    public void run() {
                        alert();
                    }
                });


        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context kept for the Glide load in init.
        this.mContext = context;
    }

    private TextWatcher tw = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the first edit after init() or entering edit mode arms the guard. Later
            // keystrokes return here at once.
            if (!onTextChanged) {
                // Set before the stack check, so even an edit made outside edit mode uses up the
                // flag.
                onTextChanged = true;
                // Size 1 means edit mode is on and no guard is stacked yet. Outside edit mode
                // nothing is pushed, but the flag is still set until init() or edit mode clears it.
                if (getRunnableStack().size() == 1)
                    getRunnableStack().push(new Runnable() {
                        @Override
                        public void run() {
                            alert();

                        }
                    });
            }

        }
    };

    @Override
    public String getPageTitle() {
        return BaseActivity.getLastInstance().getString(R.string.personal_data);
    }

    @Override
    public void parentResumeCall() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Queues disposal as a pause action, pairing each subscription made in onResume with the
        // following pause.
        addOnPauseAction(disposable::dispose);
    }

    @Override
    public void onNext(User user) {
        // Every emitted user rewrites the form, even while edit mode is open, and resets
        // onTextChanged; a guard already on the stack stays there.
        init(user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void requestPageUpdate() {

    }

//endregion
}
