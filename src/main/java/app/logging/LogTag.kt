package app.logging

import logging.AppLogger

/** Sets the tag AppLogger writes under (the app passes the first segment of its package). */
fun initLogTag(rootPackage: String) {
    AppLogger.tag = rootPackage
}
