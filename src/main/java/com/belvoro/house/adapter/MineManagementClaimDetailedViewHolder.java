package com.belvoro.house.adapter;

/**
 * 管理中心我的认领详情
 */
class MineManagementClaimDetailedViewHolder {
}
