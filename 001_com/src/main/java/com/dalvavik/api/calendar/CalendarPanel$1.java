package com.dalvavik.api.calendar;
