/*
 * Shows the units of the current program as a list and reports a tapped unit to the host activity.
 * On creation it reads the shared UserInfo and IntermediateData singletons and posts a request
 * with the user id and program name. The JSON reply's userProgramUnitList array becomes one map
 * per unit holding only its unitName, and then the list adapter and click listener are installed.
 * A tap stores the chosen unit name in IntermediateData and then calls the host's onUnitClick, so
 * the host can read the name from there.
 */
package com.pridalia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.R;
import com.pridalia.app.entity.IntermediateData;
import com.pridalia.app.entity.UserInfo;
import com.pridalia.app.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSelectUnit extends Fragment {
    private IntermediateData data;
    private UserInfo info;
    private static final String URL = "http://www.learning-server.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";
    private ListView unitListView;
    /**
     * One map per unit, keyed only by "unitName". It stays null until the first successful reply,
     * and both the adapter and the click listener read it by list position.
     */
    private List<Map<String, Object>> unitInfoList;
    private RadioGroup tabRadioGroup;

    /**
     * Host callback set in onAttach. It is called only after the unit name has been written into
     * IntermediateData.
     */
    OnUnitClickListener mListener;
    public interface OnUnitClickListener {
        public void onUnitClick();
    }

    /**
     * The host activity must implement OnUnitClickListener. For any other activity the cast fails,
     * and a new ClassCastException carrying the activity's string is thrown, which aborts
     * attachment.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnUnitClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = UserInfo.getInstance();
        data = IntermediateData.getInstance();
        // The request is sent asynchronously, and its success handler reads unitListView, which
        // onCreateView assigns.
        getUnitList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_unit, container, false);
        this.unitListView = (ListView)v.findViewById(R.id.studentFragmentListView);
        // Looked up in the host activity's layout, not in this fragment's inflated view.
        this.tabRadioGroup = (RadioGroup)getActivity().findViewById(R.id.main_tab_RadioGroup);
        return v;
    };

    /**
     * 获取单元列表
     */
    void getUnitList() {
        // Posts a form with cmd getUserProgramUnitList, the user id, the program name and
        // learnMode learning. The reply is handled in the callback below.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "getUserProgramUnitList");
        params.addBodyParameter("userId", info.getUserId());
        params.addBodyParameter("program", data.getProgramName());
        params.addBodyParameter("learnMode", "learning");
        utils.send(HttpRequest.HttpMethod.POST, URL, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        AppLog.error(getClass(), arg1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        AppLog.info(getClass(), info.result);
                        // Expects a JSON object whose userProgramUnitList is an array. Each
                        // element contributes only its unitName string, so an array of three units
                        // ends as three single-entry maps.
                        JSONArray jsonArr = JSON.parseObject(info.result).getJSONArray("userProgramUnitList");
                        // Each successful reply replaces any earlier list with a fresh one.
                        unitInfoList = new ArrayList<Map<String, Object>>();
                        for (int i = 0; i < jsonArr.size(); i++) {
                            JSONObject jsonObj = jsonArr.getJSONObject(i);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("unitName", jsonObj.getString("unitName"));
                            unitInfoList.add(map);
                            // Runs once per element, so for three units the adapter is set three
                            // times. With an empty array it never runs and the list view gets no
                            // adapter.
                            getUnitListSuccess();
                        }
                    }
                });
    }

    /**
     * Binds the list view to a new adapter over unitInfoList and attaches the tap handler. The
     * adapter reads unitInfoList on demand, so the list must already be non-null.
     */
    void getUnitListSuccess(){
        unitListView.setAdapter(new UnitListAdapter(getActivity()));
        unitListView.setOnItemClickListener(new MyListOnItemClickListener());
    }

    class MyListOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //将单元名称传至下一个页面
            data.setUnitName(unitInfoList.get(position).get("unitName").toString());
            // Runs after the unit name is stored, so the host sees the new value when it reads
            // IntermediateData.
            mListener.onUnitClick();
        }
    }

    /**
     * 为列表绑定数据的Adapter
     */
    class UnitListAdapter extends BaseAdapter {
        private Context context;

        public UnitListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return unitInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return unitInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A row is inflated only when no recycled view is offered. Its TextView is cached in a
            // ViewHolder tag, so reused rows skip findViewById.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.list_item_fragment_unit, null);
                vh.unitNameTextView = (TextView) convertView
                        .findViewById(R.id.unitNameFragmentTextView);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Runs for new and recycled rows alike, so a reused row shows the name for its current
            // position.
            vh.unitNameTextView.setText(unitInfoList.get(position).get("unitName").toString());

            return convertView;
        }
    }

    public class ViewHolder {
        public TextView unitNameTextView;
    }
}
