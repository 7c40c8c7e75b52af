package com.meizu.uibridge;

parcelable Cases;
