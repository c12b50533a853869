package com.obdanor.update.component

/** What the upgrade's progress dialog starts with: its title and progress (0 to 1). */
class ProgressDialogBuilder(val title: String, val progress: Float)
