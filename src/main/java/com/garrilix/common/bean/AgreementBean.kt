package com.garrilix.common.bean

/** The agreement shown with the permission tip (OpenPermissDialog.showWithAgreement); it gets its fields with a screen that reads them. */
class AgreementBean
