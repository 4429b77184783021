package com.pridalia.app.database;

import com.pridalia.app.entity.User;

import java.util.List;

/**
 * What a screen that keeps local accounts does with them.
 */
public interface UserOperate {
    void add(User user);

    /**
     * Deletes by id, while add and update take a whole User.
     */
    void delete(int id);

    void update(User user);

    List<User> find();
}
