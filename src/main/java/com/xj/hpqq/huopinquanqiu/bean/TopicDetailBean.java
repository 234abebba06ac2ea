package com.xj.hpqq.huopinquanqiu.bean;

/**
 * One topic with its products (ProductWordTopic/Index), the same record as a topic module's
 * WordTopicsB.
 */
public class TopicDetailBean {
    private TopicProductBean.MouduleContentB.WordTopicsB Topic;

    public TopicProductBean.MouduleContentB.WordTopicsB getTopic() {
        return Topic;
    }
}
