/*
 * Shows a teacher's message list, loaded from the server ten at a time, with pull-to-refresh,
 * loading more when scrolled to the bottom, tap-to-open-chat and swipe-to-delete. The adapter is
 * built in initViews, and initData then hands it the real list, so initData must run after
 * initViews. The shared messages list is cleared on page 1 and appended to on later pages by
 * loadMessages, and deleteMessage removes entries from it. Every change is pushed to the adapter
 * through replaceChats. isLoading and isLastPage decide whether a bottom scroll may request
 * another page.
 */
package com.pridalia.app.ui.teacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.InteractListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.activity.TeacherChatActivity;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.view.swipe.ListViewDecoration;
import com.pridalia.app.view.swipe.SwipeMenuRecyclerView;
import com.pridalia.app.view.swipe.SwipeMenuBridge;
import com.pridalia.app.view.swipe.OnSwipeMenuItemClickListener;
import com.pridalia.app.view.swipe.SwipeMenuPane;
import com.pridalia.app.view.swipe.OnSwipeMenuCreator;
import com.pridalia.app.view.swipe.SwipeMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InteractFragment extends BaseFragment {

    @BindView(R.id.messageListView)
    SwipeMenuRecyclerView messageListView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loading)
    ProgressBar loading;

    InteractListAdapter listAdapter;

    /**
     * One-based page index sent as pageNum; reset to 1 on resume and refresh, raised by bottom
     * scrolls, and lowered again when that request fails.
     */
    int pageNum = 1;
    boolean isLoading;
    /**
     * True once a page returns fewer than 10 items, so the scroll listener stops asking for more.
     */
    boolean isLastPage;
    /**
     * Id of the message most recently sent for deletion.
     */
    String currentMessageId;
    List<ChatEntity> messages;

    TeacherIndexActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interact, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Cast assumes the host activity is a TeacherIndexActivity; any other host throws
        // ClassCastException.
        activity = (TeacherIndexActivity) getActivity();
        messageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageListView.setSwipeMenuCreator(swipeMenuCreator);
        messageListView.setHasFixedSize(true);
        messageListView.addItemDecoration(new ListViewDecoration());// 添加分割线。
        messageListView.setSwipeMenuItemClickListener(menuItemClickListener);// 添加菜单点击监听。

        listAdapter = new InteractListAdapter(messages);
        messageListView.setAdapter(listAdapter);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorPrompt),
                ContextCompat.getColor(getActivity(), R.color.white));
    }

    @Override
    protected void initData() {
        // Creates the list that all callbacks share, then passes it to the adapter built earlier.
        messages = new ArrayList<>();
        listAdapter.replaceChats(this.messages);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, so the list is refreshed
        // after returning from a chat.
        pageNum = 1;
        loadMessages();
    }

    @Override
    protected void initListeners() {
        listAdapter.setClickListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped ChatEntity as a sticky event with code 5 before starting the
                // chat screen, which can then receive it once it has started.
                EventBusUtils.postSticky(new EventMessage(5, messages.get(position)));
                IntentUtil.startActivity(getActivity(), TeacherChatActivity.class);
            }
        });

        /**
         * 下拉刷新时从第一页重新加载。
         */
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before the request, so stale rows are dropped even if the
                // request fails.
                pageNum = 1;
                messages.clear();
                loadMessages();
            }
        });

        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is true while content remains below, so paging goes on
                // only at the very bottom.
                if (recyclerView.canScrollVertically(1))
                    return;// 判断RecyclerView的状态 是否已经达到底部
                if (messages == null || messages.size() == 0)
                    return;
                // Prevents a second request while one is in flight, and stops after the last page.
                if (isLoading || isLastPage)
                    return;
                // For example, at page 2 a bottom scroll requests page 3; if that fails, onFailure
                // sets pageNum back to 2.
                pageNum++;
                loading.setVisibility(View.VISIBLE);
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", String.valueOf(pageNum));
        paramsMap.put("pageSize", "10");
        // Set before the request and cleared in both callbacks, so a new page can be requested
        // only after the current one has finished.
        isLoading = true;
        HttpClient.post("http://app.school.example/app/teach/getTeachMessage", paramsMap,
                new ResponseTCallBack<BaseInfo<ArrayList<ChatEntity>>>() {

            @Override
            protected void onSuccess(BaseInfo<ArrayList<ChatEntity>> info) {
                if (info.getCode() == ResultCodes.SUCCESS) {
                    // Page 1 replaces the list rather than appending, so a resume or refresh never
                    // duplicates rows.
                    if (pageNum == 1) {
                        messages.clear();
                    }
                    messages.addAll(info.getData());
                    // For example, a page holding 10 items leaves paging open, and a page holding
                    // 7 marks the end.
                    isLastPage = info.getData().size() < 10;
                    listAdapter.replaceChats(messages);
                }
                // Cleared even when the result code is not SUCCESS, so the spinners always stop.
                isLoading = false;
                swipeLayout.setRefreshing(false);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(IOException e) {
                isLoading = false;
                // Rolls back the page that failed so the next bottom scroll requests it again;
                // page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                swipeLayout.setRefreshing(false);
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 创建菜单：
     */
    private OnSwipeMenuCreator swipeMenuCreator = new OnSwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenuPane leftMenu, SwipeMenuPane rightMenu, int viewType) {
            // The item height is used as the menu width, so the delete button is as wide as the
            // row is tall.
            int height = getResources().getDimensionPixelSize(R.dimen.item_height);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setIcon(R.mipmap.ic_action_close)
                    .setWidth(height)
                    .setTextColor(Color.WHITE);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int direction, int menuPosition) {
            // Closes the swipe menu before deleting, so the open menu does not stay on the row
            // that takes the removed row's place.
            menuBridge.smoothCloseMenu();
            deleteMessage(adapterPosition);
        }
    };

    private void deleteMessage(final int position) {
        final ChatEntity entity = messages.get(position);
        currentMessageId = entity.getId();
        String messageMasterId = entity.getSenderUserId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("messageId", currentMessageId);
        // Sends "true" when the current user sent the message, otherwise "false".
        paramsMap.put("isMyMessage", String.valueOf(MyApplication.getInstance().userId.equals(messageMasterId)));
        HttpClient.delete("http://app.school.example/app/teach/deleteTeachMessage", paramsMap,
                new ResponseTCallBack<BaseInfo>() {
            @Override
            protected void onSuccess(BaseInfo info) {
                if (info.getCode() == ResultCodes.SUCCESS) {
                    // A position of -1 clears the whole list instead of removing one entry.
                    if (position == -1) {
                        messages.clear();
                    } else {
                        // Removes the entity captured before the request, not the index, because
                        // the list may have been reloaded while the delete was pending.
                        messages.remove(entity);
                    }
                    listAdapter.replaceChats(messages);
                } else {
                    ToastUtil.show(info.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

}
