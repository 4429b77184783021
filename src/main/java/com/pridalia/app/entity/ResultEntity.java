package com.pridalia.app.entity;

/**
 * One answered question of a quiz, as the result screens list it.
 */
public class ResultEntity {
}
