/*
 * Lists the user's real-name certificates and opens AddRealNameActivity either empty, from the add
 * button, or with a tapped entry. init builds a RealNameRequest given this activity. onResume asks
 * that request for the list on every return, so entries added elsewhere show up. setData stops the
 * spinner and installs a new adapter for whatever list arrives.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.CertsBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.RealNameAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.RealNameRequest;

import java.io.Serializable;
import java.util.List;

public class RealNameActivity extends BaseActivity {

    private ListView lvList;
    private TextView tvAddRealName;
    private RealNameAdapter adapter;
    private RealNameRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        init();
    }

    private void init() {
        setTvTitle("实名认证");
        // The spinner runs until setData is called.
        setLoadingAnimationStart();
        request =new RealNameRequest(this);
        lvList = (ListView) findViewById(R.id.lv_list);
        tvAddRealName= (TextView) findViewById(R.id.tv_add_real_name);
        tvAddRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RealNameActivity.this,AddRealNameActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs in onCreate, before the first onResume, so the request exists here; the list
        // is reloaded each time the screen becomes visible.
        if (request!=null) {
            request.doRequestGetList();
        }
    }

    /**
     * Public entry for the loaded list. A null list stops the spinner but keeps the previous
     * adapter. Each non-null call replaces both the adapter and the item listener.
     */
    public void setData(final List<CertsBean.CertsB> certsBList) {
        setLoadingAnimationEnd();
        if (certsBList != null) {
            adapter = new RealNameAdapter(this, certsBList);
            lvList.setAdapter(adapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(RealNameActivity.this, AddRealNameActivity.class);
                    // Passes the tapped CertsB itself, cast to Serializable, under the "CertsBean"
                    // key.
                    intent.putExtra("CertsBean", (Serializable) certsBList.get(position));
                    startActivity(intent);
                }
            });
        }
    }
}
