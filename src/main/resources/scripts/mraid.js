// The page side of MRAID for the MRAID web view (ads/mraid): the mraid object that an ad's script
// calls, answered by the host bridge (MraidBridge2, added as window.mraidHostBridge), and
// mraidController, through which the host fires events (AdController.fireEvent).
(function () {
  var host = window.mraidHostBridge;
  var listeners = {};
  function json(text) { return text ? JSON.parse(text) : null; }
  window.mraidController = {
    triggerEvent: function (name, args) {
      (listeners[name] || []).slice().forEach(function (listener) { listener.apply(null, args); });
    }
  };
  window.mraid = {
    addEventListener: function (name, listener) { (listeners[name] = listeners[name] || []).push(listener); },
    removeEventListener: function (name, listener) {
      var list = listeners[name] || [];
      if (list.indexOf(listener) >= 0) list.splice(list.indexOf(listener), 1);
    },
    getVersion: function () { return host.getVersion(); },
    getState: function () { return host.getState(); },
    isViewable: function () { return host.isViewable(); },
    getPlacementType: function () { return host.getPlacementType(); },
    supports: function (feature) { return host.supports(feature); },
    close: function () { host.close(); },
    unload: function () { host.unload(); },
    open: function (url) { host.open(url); },
    playVideo: function (url) { host.playVideo(url); },
    resize: function () { return host.resize(); },
    useCustomClose: function (custom) { host.useCustomClose(custom); },
    getCurrentPosition: function () { return json(host.getCurrentPosition()); },
    getDefaultPosition: function () { return json(host.getDefaultPosition()); },
    getExpandProperties: function () { return json(host.getExpandProperties()); },
    getMaxSize: function () { return json(host.getMaxSize()); },
    getScreenSize: function () { return json(host.getScreenSize()); },
    getCurrentAppOrientation: function () { return json(host.getCurrentAppOrientation()); },
    getOrientationProperties: function () { return json(host.getOrientationProperties()); },
    setOrientationProperties: function (properties) { host.setOrientationProperties(JSON.stringify(properties)); }
  };
})();
