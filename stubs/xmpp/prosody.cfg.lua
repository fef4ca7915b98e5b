-- Stand-in for the app's push server: a local prosody (Debian) that takes in-band registration on localhost:15222.
-- Start: prosody --config stubs/xmpp/prosody.cfg.lua -F &   (data under /tmp/dangjian-prosody)
data_path = "/tmp/dangjian-prosody"
log = { info = "/tmp/dangjian-prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
s2s_ports = { }
modules_enabled = { "roster", "saslauth", "disco", "register", "ping", "offline" }
modules_disabled = { "s2s", "posix" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
VirtualHost "localhost"
