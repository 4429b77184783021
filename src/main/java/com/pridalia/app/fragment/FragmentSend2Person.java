/*
 * Builds a screen meant to show classes and their students as an expandable list and to report a
 * tap to the host activity. Its data comes from the MyApplication instance. classList holds one
 * map per class, and studentList holds the student maps for that class at the same index. The
 * expandable adapter reads these lists as groups and children. The host activity must implement
 * OnPersonClickListener, and the item click handler only calls onPersonClick, passing no position
 * or student.
 */
package com.pridalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;

import java.util.List;
import java.util.Map;

public class FragmentSend2Person extends Fragment {
    private MyApplication app;
    private ExpandableListView studentListView;
    /**
     * One map per class. Index i here lines up with index i of studentList.
     */
    private List<Map<String, Object>> classList;
    /**
     * studentList.get(i) is the student list for the class at classList index i, so both lists
     * need the same length.
     */
    private List<List<Map<String, Object>>> studentList;
    private RadioGroup tabRadioGroup;

    /**
     * Host callback assigned in onAttach.
     */
    OnPersonClickListener mListener;
    private static final String URL = "http://www.learning-server.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

    public interface OnPersonClickListener {
        public void onPersonClick();
    }

    /**
     * The host activity must implement OnPersonClickListener. Otherwise the cast fails and a new
     * ClassCastException with the activity's string is thrown.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnPersonClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns the field that onCreate already set. getApplication returns the same
        // application object both times.
        app = (MyApplication) getActivity().getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onActivityCreated, so the application is fetched here as well
        app = (MyApplication) getActivity().getApplication();
        // Only the references are copied, so both fields point at the application's own lists and
        // see any later changes made through it.
        studentList = app.studentList;
        classList = app.classList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_person, container,
                false);
        this.studentListView = (ExpandableListView) v
                .findViewById(R.id.unitFragmentListView);
        // Looked up in the host activity's layout rather than in the inflated fragment view.
        this.tabRadioGroup = (RadioGroup) getActivity().findViewById(
                R.id.main_tab_RadioGroup);
        return v;
    };

    class MyListOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // Ignores the tapped position, so the host learns only that a person was chosen, not
            // which one.
            mListener.onPersonClick();
        }
    }

    /**
     * 为可扩展列表绑定数据的Adapter
     */
    class StudentExpandListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // The group count comes from classList, while getChildrenCount indexes studentList
            // with the same group position. If studentList is shorter, that lookup throws
            // IndexOutOfBoundsException.
            return classList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return studentList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return classList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return studentList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are their positions, while getChildId returns 0 for every child.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    public class ViewHolder {
        public TextView unitNameTextView;
    }
}
