#!/usr/bin/env bash
# MySQL 8 的替身：本机没有 MySQL 8，改用 Debian 的 MariaDB。
# 缺少时安装 mariadb-server，登记 utf8mb4_0900_ai_ci 排序规则（DataArchiving 建库时用它），
# 按设置文件的地址和端口启动，等它应答，再建设置文件所写的数据库和用户。
set -euo pipefail
cd "$(dirname "$0")/.."
settings=(src/main/resources/db.properties src/test/resources/db.properties)
get() { sed -n "s/^$1=//p" "$2"; }
host=$(get host "${settings[0]}")
port=$(get port "${settings[0]}")
charsets=/tmp/yos-mariadb-charsets

if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! grep -q utf8mb4_0900_ai_ci "$charsets/Index.xml" 2>/dev/null; then
    rm -rf "$charsets"
    cp -r /usr/share/mysql/charsets "$charsets"
    sed -i 's#</charsets>#<charset name="utf8mb4"><collation name="utf8mb4_0900_ai_ci" id="2000"><rules><reset>a</reset><i>a</i></rules></collation></charset>\n</charsets>#' "$charsets/Index.xml"
fi

# 已在运行却没有这个排序规则目录的 MariaDB 先停掉
if pgrep -x mariadbd >/dev/null && ! pgrep -f -- "--character-sets-dir=$charsets" >/dev/null; then
    pkill -x mariadbd
    while pgrep -x mariadbd >/dev/null; do sleep 1; done
fi
if ! pgrep -x mariadbd >/dev/null; then
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    setsid mariadbd --user=mysql --character-sets-dir="$charsets" --bind-address="$host" --port="$port" \
        >/tmp/yos-mariadb.log 2>&1 < /dev/null &
fi
for i in $(seq 60); do
    mariadb-admin ping >/dev/null 2>&1 && break
    [ "$i" = 60 ] && { cat /tmp/yos-mariadb.log; exit 1; }
    sleep 1
done

for f in "${settings[@]}"; do
    mariadb -e "CREATE DATABASE IF NOT EXISTS \`$(get database "$f")\` DEFAULT CHARACTER SET utf8mb4;
        CREATE USER IF NOT EXISTS '$(get user "$f")'@'%' IDENTIFIED BY '$(get password "$f")';
        GRANT ALL PRIVILEGES ON *.* TO '$(get user "$f")'@'%';"
done
echo "MariaDB 已在 $host:$port 运行"
