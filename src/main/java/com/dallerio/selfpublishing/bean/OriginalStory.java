package com.dallerio.selfpublishing.bean;

/**
 * 原创故事列表实体类
 */
public class OriginalStory {
}
