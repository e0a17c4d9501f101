#!/usr/bin/env python3
"""Makes src/main/assets/ituner.sqlite, the seed station database the app copies on first run
(AppInitService -> DatabaseMigrator). The tables are those of the greenDAO DAOs (their createTable
SQL), schema 1.40.0 (1040000). It holds just the first station of the API server's data
(src/test/resources/server/api-data.json) with its country, state, city and genre, no streams: the
first catalog sync brings the rest. Run from the project root: python3 build/seed-db.py"""
import glob, json, os, re, sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DAOS = os.path.join(ROOT, 'src/main/java/com/garlano/mytuner/dataprovider/db/greendao')
DATA = os.path.join(ROOT, 'src/test/resources/server/api-data.json')
OUT = os.path.join(ROOT, 'src/main/assets/ituner.sqlite')

data = json.load(open(DATA, encoding='utf-8'))
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
for path in sorted(glob.glob(os.path.join(DAOS, 'GDAO*Dao.java'))):
    sql = re.search(r'db\.execSQL\("CREATE TABLE " \+ constraint \+ "(.*)"\);', open(path).read()).group(1)
    db.execute('CREATE TABLE ' + sql.replace('\\"', '"'))
db.execute('CREATE TABLE android_metadata (locale TEXT)')
db.execute("INSERT INTO android_metadata VALUES ('en_US')")

radio = data['radios'][0]
country = next(c for c in data['countries'] if c['id'] == radio['country'])
city = next(c for c in data['cities'] if c['id'] == radio['cities'][0]['city'])
state = next(s for s in data['states'] if s['id'] == city['state'])
genre = next(g for g in data['genres'] if g['id'] == radio['genres'][0])

db.execute('INSERT INTO country (ID, NAME, FLAG_URL, CODE, SHOW_IN_LIST, USE_STATES) VALUES (?,?,?,?,?,?)',
           (country['id'], country['name'], country['flag_url'], country['code'], int(country['show_in_list']), int(country['use_states'])))
db.execute('INSERT INTO state (ID, NAME, COUNTRY) VALUES (?,?,?)', (state['id'], state['name'], state['country']))
db.execute('INSERT INTO city (ID, NAME, LATITUDE, LONGITUDE, STATE, COUNTRY) VALUES (?,?,?,?,?,?)',
           (city['id'], city['name'], city['latitude'], city['longitude'], city['state'], city['country']))
db.execute('INSERT INTO genre (ID, NAME) VALUES (?,?)', (genre['id'], genre['name']))
db.execute('INSERT INTO radio (ID, ORD, NAME, IMAGE_URL, HIDDEN, HAS_METADATA, IGNORE_METADATA, GEOLOCATION_CODES, STATUS, COUNTRY) '
           'VALUES (?,?,?,?,?,?,?,?,?,?)',
           (radio['id'], radio['ord'], radio['name'], radio['image_url'], int(radio['hidden']), int(radio['has_metadata']), 0, '', '', radio['country']))
db.execute('INSERT INTO radios_cities (RADIO, CITY, FREQUENCY) VALUES (?,?,?)', (radio['id'], city['id'], radio['cities'][0]['frequency']))
db.execute('INSERT INTO radios_genres (RADIO, GENRE) VALUES (?,?)', (radio['id'], genre['id']))
db.execute("INSERT INTO settings (KEY, VALUE) VALUES ('setting_key.database_version', '1.40.0')")
db.execute('PRAGMA user_version = 1040000')
db.commit()
db.execute('VACUUM')
db.close()
print('wrote', OUT, os.path.getsize(OUT), 'bytes')
