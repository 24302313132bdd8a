package com.draravia.ydd;

/**
 * 自动生成的
 * 假装有用的dataBinding
 */
public class DataBindingInfo {
}
