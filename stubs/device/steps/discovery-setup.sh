#!/bin/sh
# Before stubs/device/steps/discovery.txt: starts the stand-in server on the app's port and lets three users publish
# through its HTTP API, as the app sends it: 甲 (13911110001) and 乙 (13911110002) publish eleven needs, get
# certified (this run's operator approves certifications at once: autoApproveCertification) and publish articles;
# 乙 is a certified company; 丙 (13911110003, password abc12345) has published nothing and follows 乙.
# Then run:  mvn -q -o exec:java@start -Dsteps=stubs/device/steps/discovery.txt   (the runner uses this server)
# Stop the server afterwards with: kill $(cat target/discovery-server.pid)
set -e
cd "$(dirname "$0")/../../.."
PORT=$(sed -n 's#.*api_base_url[^>]*>http://127.0.0.1:\([0-9]*\)/<.*#\1#p' src/main/res/values/config.xml)
BASE="http://127.0.0.1:$PORT/"
mkdir -p target
sed 's/"autoApproveCertification": "false"/"autoApproveCertification": "true"/' stubs/server/seed.json > target/discovery-seed.json
mvn -B -q -o test-compile
mvn -B -q -o exec:java@server -Dexec.args="$PORT" -Dstandin.seed=target/discovery-seed.json > target/discovery-server.log 2>&1 &
echo $! > target/discovery-server.pid
until curl -s -o /dev/null "$BASE"; do sleep 1; done

post() { # path token form...
  p=$1; t=$2; shift 2
  for f in "$@"; do set -- "$@" --data-urlencode "$f"; shift; done
  out=$(curl -s -H "token: $t" "$@" "$BASE$p")
  case "$out" in *'"code":200'*) ;; *) echo "$p: $out" >&2; exit 1;; esac
  echo "$out"
}
user() { # phone nickname -> token
  post api/common/send/code "" phone=$1 type=0 > /dev/null
  code=$(sed -n "s/^SMS to $1: //p" target/discovery-server.log | tail -1)
  post api/account/register "" phone=$1 password=abc12345 passwordTwo=abc12345 city=310100 code=$code domainId=1 > /dev/null
  tok=$(post api/account/login "" phone=$1 password=abc12345 | sed 's/.*"token":"\([0-9a-f]*\)".*/\1/')
  post api/user/information/set "$tok" nickname=$2 > /dev/null
  echo $tok
}
A=$(user 13911110001 甲设计)
B=$(user 13911110002 乙开发)
C=$(user 13911110003 丙)
i=1
while [ $i -le 11 ]; do
  if [ $((i % 2)) -eq 0 ]; then T=$A; P=13911110001; D=111; else T=$B; P=13911110002; D=121; fi
  if [ $i -le 3 ]; then AREA=110105; else AREA=310104; fi
  if [ $((i % 3)) -eq 0 ]; then TYPE=2; else TYPE=1; fi
  post api/demand/add $T domainId=$D "description=需求${i}号" "detail=需求${i}号，详见附件" areaCode=$AREA type=$TYPE \
    budget=$((i * 3)) str=false expectDays=30 isOtherPlace=0 linkman=张三 linkmanPhone=$P > /dev/null
  i=$((i + 1))
done
for T in $A $B; do
  post api/mine/attestation/personal $T realName=张三 idNumber=110101199001011234 emblem=${BASE}files/seed/id1.png \
    figure=${BASE}files/seed/id2.png > /dev/null
done
post api/article/add $A title=品牌设计经验 detail=品牌设计经验的正文 cover=${BASE}files/seed/cover1.png domainId=111 type=12 isCharge=false > /dev/null
post api/article/add $A title=收费素材包 detail=收费素材包的正文 cover=${BASE}files/seed/cover2.png domainId=111 type=13 isCharge=true cost=20 > /dev/null
post api/article/add $B title=开发经验 detail=开发经验的正文 cover=${BASE}files/seed/cover3.png domainId=21 type=12 isCharge=false > /dev/null
post api/mine/attestation/company $B areaCode=310104 title=乙科技有限公司 introduce=软件开发 \
  businessLicense=${BASE}files/seed/l.png companyImage=${BASE}files/seed/c.png > /dev/null
BID=$(post api/account/login "" phone=13911110002 password=abc12345 | sed 's/.*"userId":"\([0-9]*\)".*/\1/')
post api/concern/add $C toUserId=$BID > /dev/null
echo "ready on $BASE (server pid $(cat target/discovery-server.pid))"
