package com.telraren.eitvplay.ui.fragment.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvcloudapi.model.user.User;

/**
 * Fragment holding the instance and the signed-in user, with helpers to drop child fragments and
 * views.
 */
public abstract class BaseFragment extends Fragment {

    private Instance eitvInstance;
    private User user;

    public void setInstance(Instance instance) {
        eitvInstance = instance;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Instance getEitvInstance() {
        return eitvInstance;
    }

    public User getUser() {
        return user;
    }

    public void removeChildFragments() {
        FragmentManager manager = getChildFragmentManager();
        // Adds still pending are done first, so that they are removed too.
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void releaseLayout(ViewGroup layout) {
        if (layout != null) {
            layout.removeAllViews();
        }
    }
}
