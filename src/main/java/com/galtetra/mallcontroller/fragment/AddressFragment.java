/*
 * Shows the user's saved addresses in a list loaded through CartRequest.getAddressList, and lets
 * the user tick, edit or add one. onCreate reads the launch arguments and starts the first load.
 * onViewCreated builds the adapter that the load callback fills. Edit and add both open
 * AddAddressActivity with request code 0 and a "how" extra of "edit" or "add". The list reloads
 * when that screen returns result code 1.
 */
package com.galtetra.mallcontroller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mallcontroller.activity.AddAddressActivity;
import com.galtetra.mallentity.AddressEntity;
import com.galtetra.view.adapter.AddressAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AddressFragment extends BaseFragment {

    @BindView(R.id.recycle_collect)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_noCollect)
    RelativeLayout rlNoCollect;
    private boolean isChecked;
    private String order;

    @BindView(R.id.title_bar)
    protected TitleBar titleBar;
    private final int requestCode = 100;
    private AddressAdapter adapter;
    private int page = 1;
    private boolean notCheck;

    /**
     * Stores the four flags and the order string under the keys that onCreate and the click
     * handlers read back. The third parameter goes under "bundle_key_not_check".
     */
    public static AddressFragment newInstance(boolean isChecked, String order, boolean bundle_key_not_check, boolean hideDelBtn) {
        Bundle args = new Bundle();
        args.putBoolean("isChecked", isChecked);
        args.putString("order", order);
        args.putBoolean("hideDelBtn", hideDelBtn);
        args.putBoolean("bundle_key_not_check", bundle_key_not_check);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance. All three values are read before loadAddresses
        // runs.
        isChecked = getArguments().getBoolean("isChecked");
        order = getArguments().getString("order");
        notCheck = getArguments().getBoolean("bundle_key_not_check");
        loadAddresses();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_address;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setOnTextLeftLeftDrawableClickListener(this::onBackClick);
        adapter = new AddressAdapter(R.layout.item_address_manager);
        // notCheck is inverted into the adapter's check mode, so passing true for
        // bundle_key_not_check calls setCanCheck(false).
        adapter.setCanCheck(!notCheck);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        // Finishes the whole host activity, not just this fragment, then reports the click to the
        // Sensors analytics helper.
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks are told apart by view id. Ids other than the check box and the edit icon
        // are ignored.
        if (view.getId() == R.id.cb) {
            CheckBox checkBox = (CheckBox) view;
            // Ticks the box and closes the host activity. No result intent is set on this path.
            checkBox.setChecked(true);
            getActivity().finish();
        } else if (view.getId() == R.id.image_edit) {
            Intent intent = new Intent(getActivity(), AddAddressActivity.class);
            intent.putExtra("how", "edit");
            // The delete button is hidden when the caller asked for that or when an order string
            // is present. For example, order "123" hides it even with hideDelBtn false.
            intent.putExtra("hideDelBtn", getArguments().getBoolean("hideDelBtn") || !TextUtils.isEmpty(order));
            // position indexes the adapter's current data, so the Parcelable passed on is the row
            // that was tapped.
            intent.putExtra("address", (Parcelable) this.adapter.getData().get(position));
            startActivityForResult(intent, 0);
        }
    }

    @OnClick({R.id.tv_add_address})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_add_address) {
            Intent intent = new Intent(mContext, AddAddressActivity.class);
            intent.putExtra("how", "add");
            intent.putExtra("hideDelBtn", getArguments().getBoolean("hideDelBtn") || !TextUtils.isEmpty(order));
            startActivityForResult(intent, 0);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 together with result 1 triggers a reload. Any other result leaves
        // the list as it is.
        if(requestCode == 0 && resultCode == 1){
            loadAddresses();
        }
    }

    /**
     * 加载列表数据
     */
    private void loadAddresses(){
        // page is never changed in this class, so every load asks for page 1. The callback
        // forwards the success flag and the data to onAddressesLoaded.
        CartRequest.getAddressList(this, page, requestCode, (boo, ent)-> {
            onAddressesLoaded(boo, ent);
        });
    }

    /**
     * 加载列表数据回调
     */
    private void onAddressesLoaded(boolean boo, AddressEntity.DataBean ent){
        if(boo){
            // On an empty list the empty view is shown and the adapter is cleared. A failed load
            // (boo false) changes nothing.
            if(ent.getAddress_list().size() == 0){
                rlNoCollect.setVisibility(View.VISIBLE);
                adapter.setList(ent.getAddress_list());
            }else {
                rlNoCollect.setVisibility(View.GONE);
                adapter.setList(ent.getAddress_list());
            }
        }
    }
}
