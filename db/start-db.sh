#!/bin/bash
# Brings up the MariaDB instance that every Ralnefen program reaches with -DRalnefenDB=Hist
# (dbManager/DBManager.java: jdbc:mysql://localhost:3307/RalnefenDB1, user apps).
#   1. installs MariaDB from Debian's packages if mariadbd is missing (as root, or via sudo);
#   2. initialises its own data folder if absent (default db/data/ next to this script,
#      or $RALNEFEN_DB_DATA); socket, pid file and error log live in that folder;
#   3. starts mariadbd on 127.0.0.1:3307 with sql_mode='' unless it already answers;
#   4. drops and recreates database RalnefenDB1, (re)creates user apps@localhost and
#      apps@127.0.0.1 with the password written in DBManager, and loads db/schema.sql
#      (tables plus the few rows a server needs to start).
# Running it again restarts nothing and gives a fresh, empty RalnefenDB1.
# Stop the server with: kill $(cat db/data/mariadbd.pid)
set -e

HERE=$(cd "$(dirname "$0")" && pwd)
DATA=${RALNEFEN_DB_DATA:-$HERE/data}
PORT=3307
DB=RalnefenDB1
DB_USER=apps
DB_PASS='<DB_PASSWORD>'
SOCK=$DATA/mariadbd.sock
PID=$DATA/mariadbd.pid
OSUSER=$(id -un)

PATH=$PATH:/usr/sbin:/sbin

# 1. install (as root, or through sudo when run by another user)
if ! command -v mariadbd >/dev/null 2>&1 || ! command -v mariadb-install-db >/dev/null 2>&1; then
	echo "start-db: installing MariaDB from Debian's packages"
	SUDO=
	if [ "$(id -u)" != 0 ] && command -v sudo >/dev/null 2>&1; then SUDO=sudo; fi
	$SUDO apt-get update
	$SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server mariadb-client
fi

CLIENT="mariadb --no-defaults --protocol=socket --socket=$SOCK -u $OSUSER"

# 2. data folder
if [ ! -d "$DATA/mysql" ]; then
	echo "start-db: initialising $DATA"
	mkdir -p "$DATA"
	mariadb-install-db --no-defaults --user="$OSUSER" --datadir="$DATA" \
		--auth-root-authentication-method=socket --skip-test-db > "$DATA/install.log" 2>&1 \
		|| { cat "$DATA/install.log"; exit 1; }
fi

# 3. start unless it already answers
if ! $CLIENT -e 'SELECT 1' >/dev/null 2>&1; then
	echo "start-db: starting mariadbd on 127.0.0.1:$PORT"
	nohup mariadbd --no-defaults --user="$OSUSER" --datadir="$DATA" \
		--socket="$SOCK" --pid-file="$PID" --log-error="$DATA/error.log" \
		--port=$PORT --bind-address=127.0.0.1 \
		--sql-mode='' \
		--character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
		> /dev/null 2>&1 < /dev/null &
	for i in $(seq 1 60); do
		$CLIENT -e 'SELECT 1' >/dev/null 2>&1 && break
		sleep 1
	done
	$CLIENT -e 'SELECT 1' >/dev/null 2>&1 || { echo "start-db: mariadbd does not answer"; tail -20 "$DATA/error.log"; exit 1; }
fi

# 4. database, user, schema
$CLIENT <<SQL
DROP DATABASE IF EXISTS $DB;
CREATE DATABASE $DB;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON $DB.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON $DB.* TO '$DB_USER'@'127.0.0.1';
SQL
$CLIENT $DB < "$HERE/schema.sql"

echo "start-db: MariaDB ready on 127.0.0.1:$PORT, database $DB ($($CLIENT -N -e "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='$DB'") tables), user $DB_USER"
