/*
 * Sends the address-book calls for two screens. For the address list it loads, sets the default
 * and deletes; for the edit screen it saves an address. Each constructor fills only one of the two
 * activity fields. The list calls therefore need the AddressAdminActivity constructor, and both
 * doRequestUpdate overloads need the NewAddressActivity one. Every call posts JSON to a fixed
 * endpoint through DaVinci and reacts in a callback. A successful delete reloads the list, and a
 * successful full update closes the edit screen through the Handler rather than directly.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.google.gson.Gson;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.bean.AddressBig;
import com.xj.hpqq.huopinquanqiu.bean.AddressSmall;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.NewAddressActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdminRequest {
    private AddressAdminActivity adminActivity;
    private NewAddressActivity newAddressActivity;

    public AddressAdminRequest(AddressAdminActivity adminActivity) {
        this.adminActivity = adminActivity;
    }

    public AddressAdminRequest(NewAddressActivity activity) {
        this.newAddressActivity = activity;
    }

    public void doRequestGetAddress() {
        // An empty body is posted; no filter or id is sent.
        JSONObject object = new JSONObject();
        DaVinci.with(adminActivity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/customeraddress/myaddress", object, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        // The parsed address list goes straight to the activity for display.
                        AddressAdminBean addressAdminBean = GsonImpl.get().toObject(response, AddressAdminBean.class);
                        adminActivity.getData(addressAdminBean.getAddresses());
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        // A null or empty message is ignored. Any other message closes the list
                        // screen, and one containing 401 first opens the login screen.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            if (errorMsg.contains("401")) {
                                Intent intent = new Intent(adminActivity, LoginActivity.class);
                                adminActivity.startActivity(intent);
                            }
                            adminActivity.finish();
                            L.e("-----Failed-->>>" + errorMsg);
                        }
                    }
                });
    }

    public void doRequestSetDefault(int id) {
        JSONObject object = new JSONObject();
        try {
            // The address id goes under the Id key; the reply is not parsed, only acknowledged
            // with a toast.
            object.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(adminActivity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/customeraddress/setdefault", object, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        ToastUtil.showToast("修改成功！");
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        L.e("-----Failed-->>>" + errorMsg);
                    }
                });
    }

    public void doRequestDelete(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(adminActivity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/customeraddress/delete", object, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        ToastUtil.showToast("删除成功！");
                        // After a delete, the whole list is fetched again so the activity shows
                        // the server's current addresses.
                        doRequestGetAddress();
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        L.e("-----Failed-->>>" + errorMsg);
                    }
                });
    }

    public void doRequestUpdate(AddressAdminBean.AddressBean addressBean) {
        // Copies every field of the existing address into the nested address object of an
        // AddressBig, which Gson turns into the request body. The copied fields include Id,
        // CustomerId, AddTime and the default and deleted flags.
        AddressBig addressBig = new AddressBig();
        addressBig.address.Area = addressBean.getArea();
        addressBig.address.Address = addressBean.getAddress();
        addressBig.address.City = addressBean.getCity();
        addressBig.address.Name = addressBean.getName();
        addressBig.address.Phone = addressBean.getPhone();
        addressBig.address.Province = addressBean.getProvince();
        addressBig.address.AddTime = addressBean.getAddTime();
        addressBig.address.AreaId = addressBean.getAreaId();
        addressBig.address.CustomerId = addressBean.getCustomerId();
        addressBig.address.Delstatus = addressBean.isDelstatus();
        addressBig.address.Id = addressBean.getId();
        addressBig.address.IsDefault = addressBean.isDefault();
        Gson gson = new Gson();
        DaVinci.with(newAddressActivity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/customeraddress/update", gson.toJson(addressBig), new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        L.e("-----Success-->>>" + response);
                        // Closing goes through the Handler: message 1 finishes the edit screen on
                        // the thread the Handler is bound to.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        L.e("-----Failed-->>>" + errorMsg);
                    }
                });
    }

    public void doRequestUpdate(AddressAdminBean.AddAddressBean addAddressBean) {
        // This overload copies only area, street address, city, name, phone and province, and
        // sends no Id.
        AddressSmall addressSmall = new AddressSmall();
        addressSmall.address.Area = addAddressBean.getArea();
        addressSmall.address.Address = addAddressBean.getAddress();
        addressSmall.address.City = addAddressBean.getCity();
        addressSmall.address.Name = addAddressBean.getName();
        addressSmall.address.Phone = addAddressBean.getPhone();
        addressSmall.address.Province = addAddressBean.getProvince();
        Gson gson = new Gson();
        DaVinci.with(newAddressActivity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/customeraddress/update", gson.toJson(addressSmall), new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        L.e("-----Success-->>>" + response);
                        Intent intent = new Intent();
                        // The raw reply returns to the caller as the address extra with result
                        // code 11, and then the screen closes.
                        intent.putExtra("address", response);
                        newAddressActivity.setResult(11, intent);
                        newAddressActivity.finish();
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        L.e("-----Failed-->>>" + errorMsg);
                    }
                });
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this request object. Message 1 finishes the edit screen; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                newAddressActivity.finish();
            }
        }
    };
}
