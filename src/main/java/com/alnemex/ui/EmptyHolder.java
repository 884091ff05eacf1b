package com.alnemex.ui;

/**
 *  Empty holder class.
 *
 */
class EmptyHolder {
}
