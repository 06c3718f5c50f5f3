/*
 * Gives activities a shared startup. onCreate tints the status bar with the skin's accent colour
 * and sets FLAG_SECURE, which blocks screenshots and display on insecure screens. It then keeps
 * the soft keyboard hidden, inflates and binds the subclass layout, and runs afterCreate, initView
 * and initData in that order. The skin library's delegate replaces the default one so views can be
 * re-skinned, and applySkin re-tints the status bar after a skin change. Rx subscriptions passed
 * to addDisposable are cleared in onDestroy.
 */
package com.jf.lightcontrol.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.SystemBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import skin.support.widget.SkinCompatSupportable;

public abstract class BaseActivity extends AppCompatActivity implements SkinCompatSupportable {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setStatusBarColor(this, SkinHelper.getColor(R.color.colorAccent));
        SystemBarUtil.setStatusBarDarkMode(this,false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A layout id of 0 skips both inflation and ButterKnife binding. Binding must follow
        // setContentView because it looks up views in the inflated hierarchy.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        afterCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void applySkin() {
        SystemBarUtil.setStatusBarColor(this, SkinHelper.getColor(R.color.colorAccent));

    }

    protected void addDisposable(@NonNull Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
