package com.garrilix.common.bean

/**
 * The answer of the update check (CallShowApi.checkAppUpdate); its fields come with the update
 * screen.
 */
class UpdateInfoBean
