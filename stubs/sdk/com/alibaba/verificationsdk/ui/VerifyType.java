// Stand-in for the Alibaba verification SDK (vendor-distributed, not served): the kinds of check.
package com.alibaba.verificationsdk.ui;

public enum VerifyType {
    NOCAPTCHA
}
