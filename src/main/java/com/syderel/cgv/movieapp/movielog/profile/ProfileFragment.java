/*
 * Hosts a ProfileView bound to a DefaultProfileViewModel built from the Profile in the fragment
 * arguments. It opens ProfileEditActivity when the view reports an edit tap or when the activity
 * was launched by an edit-profile push. A successful edit starts a background reload of the
 * profile, and completed background work is reported to the host activity, which must implement
 * OnProfileEventListener.
 */
package com.syderel.cgv.movieapp.movielog.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.legacy.phototicket.ProfileLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.movielog.activity.ProfileEditActivity;
import com.veltania.pushlib.PushInfo;

import java.util.List;

public class ProfileFragment extends ViewFragment implements OnClickEditProfileListener {

    /**
     * Request code shared by startActvityForEditProfile and onActivityResult; only results
     * carrying it can trigger a reload.
     */
    public static final int EDIT_PROFILE_REQUEST_CODE = 152;

    private OnProfileEventListener onProfileEventListener;

    private Profile profile;

    private ProfileView profileView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        profile = getModelFromArguments(Profile.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {

            onProfileEventListener = (OnProfileEventListener) activity;

        } catch (ClassCastException e) {
            // Rethrown with the activity named, so a host without the interface fails at attach
            // time rather than later, when background work completes.
            throw new ClassCastException(activity.toString() + " must implement OnProfileEventListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        profileView = (ProfileView) view.findViewById(R.id.profile_view);
        // Resolves to ProfileView's own OnClickEditProfileListener overload, not
        // View.setOnClickListener, because this fragment is not a View.OnClickListener.
        profileView.setOnClickListener(this);

        addBinder(profileView, new DefaultProfileViewModel(profile));

        if (isPushEditProfile()) {
            startActvityForEditProfile();
            // Removing pushInfo from the activity intent keeps a later onViewCreated on the same
            // activity, such as after the view is recreated, from opening the edit screen again.
            removePush();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled edit, leaves the profile as it is
        // and starts no reload.
        if (requestCode == EDIT_PROFILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            executeBackgroundWork(new ProfileLoadBackgroundWork(profile));
        }
    }

    @Override
    protected void onBackgroundWorkComplete(int backwordWorkId, List<BackgroundWorker.BackgroundWorkResult> progressEvent) {
        super.onBackgroundWorkComplete(backwordWorkId, progressEvent);

        // Runs for every completed background work, whatever its id.
        onProfileEventListener.onUpdateProfile();
    }

    @Override
    public void onClickEditProfile() {
        startActvityForEditProfile();
    }

    protected void startActvityForEditProfile() {
        Intent mIntent = new Intent(getActivity(), ProfileEditActivity.class);
        mIntent.putExtra("PROFILE", LegacyModelConverter.convert(profile));
        startActivityForResult(mIntent, EDIT_PROFILE_REQUEST_CODE);
    }

    protected boolean isPushEditProfile() {
        return MovieLogActivity.PushType.EDIT_PROFILE == getPushType();
    }

    protected MovieLogActivity.PushType getPushType() {
        PushInfo pushInfo = (PushInfo) getActivity().getIntent().getSerializableExtra("pushInfo");

        // Without a pushInfo extra, PushType.from receives this empty menu id.
        String menuId = "";

        if (pushInfo != null) {
            menuId = pushInfo.getMenuId();
        }

        return MovieLogActivity.PushType.from(menuId);
    }

    protected void removePush() {
        getActivity().getIntent().removeExtra("pushInfo");
    }
}
