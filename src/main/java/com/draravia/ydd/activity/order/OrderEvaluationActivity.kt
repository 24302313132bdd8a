package com.draravia.ydd.activity.order

/**
 * Top-level key for passing an order id as an intent extra.
 */
const val ORDERID="orderId"
