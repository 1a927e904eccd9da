package com.alrolio

import com.facebook.react.ReactActivity

class MainActivity : ReactActivity()
