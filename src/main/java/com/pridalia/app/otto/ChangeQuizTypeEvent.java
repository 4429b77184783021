package com.pridalia.app.otto;

/**
 * 根据课程在上、下午完成的标志决定当请求到新的quiz时是否更换上、下午
 */
public class ChangeQuizTypeEvent {

}
