/*
 * Feeds an expandable list in which each CourseReport is a group row and its models are the child
 * rows. Groups show the course's Chinese name and its word count; children show the module name
 * with learned and reviewed counts. A null report list or a null model list counts as empty, and
 * setData swaps the whole list and redraws it.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pridalia.app.entity.CourseReport;

import java.util.List;

/**
 * A student's courses (name and word count), each opening to its modules' learned and reviewed
 * words.
 */
public class CourseReportAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<CourseReport> reports;

    public CourseReportAdapter(Context context, List<CourseReport> reports) {
        this.inflater = LayoutInflater.from(context);
        this.reports = reports;
    }

    public void setData(List<CourseReport> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list can be shown before any data arrives.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A report with no model list shows as a group with no children.
        List<CourseReport.Model> models = reports.get(groupPosition).getModels();
        return models == null ? 0 : models.size();
    }

    @Override
    public CourseReport getGroup(int groupPosition) {
        return reports.get(groupPosition);
    }

    @Override
    public CourseReport.Model getChild(int groupPosition, int childPosition) {
        return reports.get(groupPosition).getModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which change when setData swaps the list, so they are not
        // declared stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        CourseReport report = getGroup(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(report.getProgramCNName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(report.getWordsCount()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CourseReport.Model model = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getModelName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(model.getWordLearnNum() + " / " + model.getReviewNum());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Module rows can only be read and cannot be selected.
        return false;
    }
}
