package app.activity.share
