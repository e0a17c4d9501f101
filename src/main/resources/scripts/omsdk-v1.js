// Open Measurement service script: the IAB script is not served here; this placeholder, which
// OmSdkScriptLoader puts into each MRAID ad's page, measures nothing.
